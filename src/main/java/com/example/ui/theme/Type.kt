/*
 * The app's text styles: Material 3's default typography, shared by every design style.
 */
package com.example.ui.theme

import androidx.compose.material3.Typography

val Typography = Typography()
