/*
 * Renders one product request line as card content: the product name in bold, then a row comparing
 * what was requested on the left with what was supplied on the right, each as quantity times unit
 * price plus a bold total in naira.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.db.LocalProductRequestItem
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo700
import com.example.ui.theme.Slate700

@Composable
internal fun ColumnScope.RequestHistoryItemCardContent(item: LocalProductRequestItem) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(item.product_name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge, color = Slate700)
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column {
                // The %,.2f format groups thousands and keeps two decimals using the default
                // locale, so 1234.5 shows as 1,234.50 in an English locale.
                Text("Requested: ${item.requested_quantity} x ₦${String.format("%,.2f", item.requested_unit_price)}", style = MaterialTheme.typography.bodyMedium, color = Color.Gray)
                Text("Total: ₦${String.format("%,.2f", item.requested_amount)}", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, color = Indigo700)
            }
            // End alignment right-aligns the supplied figures against the card edge, mirroring the
            // requested column.
            Column(horizontalAlignment = Alignment.End) {
                Text("Supplied: ${item.supplied_quantity} x ₦${String.format("%,.2f", item.supplied_unit_price)}", style = MaterialTheme.typography.bodyMedium, color = Color.Gray)
                Text("Total: ₦${String.format("%,.2f", item.supplied_amount)}", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, color = Emerald600)
            }
        }
    }
}
