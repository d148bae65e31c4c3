/*
 * Draws a one-page invoice or receipt for a product request and turns it into a shareable file.
 * generatePdfFile and generateImageFile each build a drawing surface, either a PDF page or a
 * bitmap twice the page size. Each passes that surface to renderDocument, which paints the whole
 * layout in page units from the request and the optional company settings. The result is written
 * into the app cache under a name built from the invoice number. shareDocument and saveToGallery
 * then take such a cached file and either offer it to other apps through a FileProvider URI or
 * copy it into shared storage through MediaStore. A null settings object falls back to built-in
 * defaults throughout the layout.
 */
package com.example.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.example.data.api.ApiProductRequest
import com.example.data.db.CompanySettings

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every call builds its own paints and surfaces, so calls share nothing but the constants below.
 */
object DocumentExporter {
    private const val TAG = "DocumentExporter"
    /**
     * Page size in drawing units; every position in renderDocument is measured against these, and
     * the image path scales them rather than using a size of its own.
     */
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842

    /**
     * Returns the written PDF in cacheDir, or null when writing fails. The single page is started,
     * drawn and finished before writeTo, because PdfDocument only writes once no page is open. A
     * file from an earlier call with the same invoice number is overwritten.
     */
    fun generatePdfFile(context: Context, request: ApiProductRequest, settings: CompanySettings?, isInvoice: Boolean): File? {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas
        
        renderDocument(canvas, context, request, settings, isInvoice)
        
        pdfDocument.finishPage(page)

        // Only the prefix and invoice_no make up the name, so an invoice and a receipt for the
        // same request differ only by prefix.
        val fileName = if (isInvoice) "Invoice_${request.invoice_no}.pdf" else "Receipt_${request.invoice_no}.pdf"
        val file = File(context.cacheDir, fileName)
        return try {
            // use closes the stream, and the document is closed, on both the success and failure
            // paths, so their resources are always released.
            FileOutputStream(file).use { fos ->
                pdfDocument.writeTo(fos)
                fos.flush()
            }
            pdfDocument.close()
            file
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate PDF", e)
            pdfDocument.close()
            null
        }
    }

    /**
     * Renders at twice the page size for a sharper JPEG: 595 × 2 = 1190 by 842 × 2 = 1684 pixels.
     * Scaling the canvas by the same factor lets renderDocument keep drawing in page units, so a
     * point at (40, 50) lands on pixel (80, 100). Returns null if writing fails.
     */
    fun generateImageFile(context: Context, request: ApiProductRequest, settings: CompanySettings?, isInvoice: Boolean): File? {
        val multiplier = 2f
        val scaledWidth = (PAGE_WIDTH * multiplier).toInt()
        val scaledHeight = (PAGE_HEIGHT * multiplier).toInt()
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(multiplier, multiplier)

        renderDocument(canvas, context, request, settings, isInvoice)

        val fileName = if (isInvoice) "Invoice_${request.invoice_no}.jpg" else "Receipt_${request.invoice_no}.jpg"
        val file = File(context.cacheDir, fileName)
        return try {
            FileOutputStream(file).use { fos ->
                // Quality 90 of 100. A new ARGB_8888 bitmap starts transparent and JPEG keeps no
                // alpha, so the white fill drawn first in renderDocument is what gives the image its
                // background. use closes the stream on the failure path too.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
            file
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate Image", e)
            null
        }
    }

    /**
     * Paints the page from top to bottom with one shared textPaint, whose size, colour and
     * typeface are reset before each block. The vertical cursor startY advances between blocks, so
     * resizing a block shifts everything below it until a later line resets the cursor.
     */
    private fun renderDocument(canvas: Canvas, context: Context, request: ApiProductRequest, settings: CompanySettings?, isInvoice: Boolean) {
        // 1. WHITE BACKGROUND
        val bgPaint = Paint().apply { color = Color.WHITE }
        canvas.drawRect(0f, 0f, PAGE_WIDTH.toFloat(), PAGE_HEIGHT.toFloat(), bgPaint)

        // 2. HEADER SECTION
        val primaryColor = Color.parseColor("#3F51B5")
        val darkTextColor = Color.parseColor("#212121")
        val lightGrayBg = Color.parseColor("#F5F5F5")
        val grayTextColor = Color.parseColor("#757575")

        val textPaint = Paint().apply {
            isAntiAlias = true
            color = darkTextColor
        }

        // Draw header stripe
        val headerStripPaint = Paint().apply { color = primaryColor }
        canvas.drawRect(0f, 0f, PAGE_WIDTH.toFloat(), 15f, headerStripPaint)

        var startX = 40f
        var startY = 50f

        // Draw Logo if enabled and present
        val showLogo = settings?.show_logo == 1
        val logoBase64 = settings?.company_logo
        val logoBitmap = if (showLogo && !logoBase64.isNullOrEmpty()) {
            decodeBase64ToBitmap(logoBase64)
        } else null

        if (logoBitmap != null) {
            try {
                val scaledLogo = Bitmap.createScaledBitmap(logoBitmap, 60, 60, true)
                canvas.drawBitmap(scaledLogo, 40f, 40f, textPaint)
                // The value 115 leaves a 15-unit gap after the 60-unit logo drawn at x = 40;
                // without a logo the header text stays at x = 40.
                startX = 115f // move title text to right of logo
            } catch (e: Exception) {
                Log.e(TAG, "Failed drawing logo bitmap", e)
            }
        }

        // Company Name
        val companyName = settings?.company_name ?: "TradeConnect Distribution Network"
        textPaint.textSize = 18f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText(companyName, startX, startY, textPaint)

        // Tagline
        startY += 22f
        val tagline = settings?.company_tagline ?: "Connecting Trading hubs instantly"
        textPaint.textSize = 10f
        textPaint.color = primaryColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        canvas.drawText(tagline, startX, startY, textPaint)

        // Contact Details
        startY += 25f
        textPaint.textSize = 9f
        textPaint.color = grayTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        
        val phone = settings?.company_phone ?: "08000000000"
        val email = settings?.company_email ?: "info@company.example"
        val website = settings?.company_website ?: "www.company.example"
        val address = settings?.company_address ?: "Head Office, Sample City"
        val tin = settings?.company_tin
        // The TIN is appended to the address line only when it is non-empty, giving for example "
        // | TIN: 123".
        val tinText = if (!tin.isNullOrEmpty()) " | TIN: $tin" else ""

        canvas.drawText("Phone: $phone | Email: $email", startX, startY, textPaint)
        startY += 14f
        canvas.drawText("Web: $website | Address: $address$tinText", startX, startY, textPaint)

        // 3. HR Line / Title Header
        startY = 120f
        val linePaint = Paint().apply {
            color = Color.LTGRAY
            strokeWidth = 1f
        }
        canvas.drawLine(40f, startY, PAGE_WIDTH - 40f, startY, linePaint)

        startY += 25f
        textPaint.textSize = 18f
        textPaint.color = primaryColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val docTitle = if (isInvoice) "PRODUCT REQUEST INVOICE" else "OFFICIAL SUPPLY RECEIPT"
        canvas.drawText(docTitle, 40f, startY, textPaint)

        // Document Reference & Date (Aligned Right)
        textPaint.textSize = 10f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        
        // created_at is printed exactly as stored; only when it is null is the current local time
        // formatted in its place.
        val displayDate = request.created_at ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        val receiptNumDisplay = if (isInvoice) {
            "Invoice Number: ${request.invoice_no}"
        } else {
            // Receipt number replaces the first two characters of the invoice number with "RC"
            val invoiceNo = request.invoice_no
            "Receipt Number: RC${if (invoiceNo.length >= 2) invoiceNo.substring(2) else invoiceNo}"
        }
        // The reference block starts at x = 595 - 240 = 355, on the same baselines as the title.
        // The receipt-only Ref Invoice line is drawn one row lower and moves startY down by that
        // row, so the next 25-unit step counts from it and the box below does not cover it.
        canvas.drawText(receiptNumDisplay, PAGE_WIDTH - 240f, startY, textPaint)
        startY += 16f
        canvas.drawText("Date: $displayDate", PAGE_WIDTH - 240f, startY, textPaint)
        if (!isInvoice) {
            canvas.drawText("Ref Invoice: ${request.invoice_no}", PAGE_WIDTH - 240f, startY + 16f, textPaint)
            startY += 16f
        }

        // 4. Bill To Box (Customer Details)
        startY += 25f
        val boxPaint = Paint().apply { color = lightGrayBg; style = Paint.Style.FILL }
        // The box is filled before its text so the text paints over it. startY is 186 on an
        // invoice and 202 on a receipt, so the box spans 171 to 256 or 187 to 272, enough for the
        // heading and three detail rows.
        canvas.drawRect(40f, startY - 15f, PAGE_WIDTH - 40f, startY + 70f, boxPaint)

        textPaint.textSize = 10f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("CUSTOMER BILL-TO DETAILS", 50f, startY, textPaint)

        startY += 16f
        textPaint.textSize = 9f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        val customerName = request.customer_name ?: "Retail Partner"
        val customerPhone = request.customer_phone ?: "No Phone"
        // Uses != 0, so unlike the logo flag, a null settings object or null column keeps the
        // location shown; only an explicit 0 redacts it. The same flag also decides whether the
        // agent line is drawn further down.
        val showLoc = settings?.show_customer_location != 0
        val custAddress = if (showLoc) request.customer_address ?: "Unknown location" else "[Address Redacted]"
        // With no business name, the parentheses on the name line print empty.
        val businessName = request.business_name ?: ""

        canvas.drawText("Customer Name/Business: $customerName ($businessName)", 50f, startY, textPaint)
        startY += 14f
        canvas.drawText("Contact Phone: $customerPhone", 50f, startY, textPaint)
        startY += 14f
        canvas.drawText("Billing Location: $custAddress", 50f, startY, textPaint)

        // 5. LINE ITEMS TABLE HEADER
        startY += 45f
        textPaint.textSize = 10f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // Table Header labels
        val colXProduct = 40f
        val colXQty = 280f
        val colXPrice = 380f
        val colXTotal = 480f

        canvas.drawText("Product Description", colXProduct, startY, textPaint)
        
        // Match labels based on Invoice or Receipt status
        val qtyLabel = if (isInvoice) "Req Qty" else "Supplied Qty"
        val priceLabel = "Unit Price"
        val totalLabel = "Total Amount"

        canvas.drawText(qtyLabel, colXQty, startY, textPaint)
        canvas.drawText(priceLabel, colXPrice, startY, textPaint)
        canvas.drawText(totalLabel, colXTotal, startY, textPaint)

        startY += 8f
        canvas.drawLine(40f, startY, PAGE_WIDTH - 40f, startY, linePaint)
        // Rows start 26 units below the header baseline, which puts the first row at 301 on an
        // invoice and 317 on a receipt; each row then takes 20 units.
        startY += 18f

        // Table items rows
        textPaint.textSize = 9f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        var combinedTotal = 0.0
        // A null items list draws no rows and leaves the combined total at 0.0.
        for (item in request.items ?: emptyList()) {
            val prodName = item.product_name ?: "Product"
            
            canvas.drawText(prodName, colXProduct, startY, textPaint)
            
            // An invoice shows what was requested. A receipt shows what was supplied, counting a
            // missing supplied quantity as 0 and falling back to the requested price when the
            // supplied price is missing.
            val qtyVal = if (isInvoice) {
                item.requested_quantity
            } else {
                item.supplied_quantity ?: 0
            }
            
            val priceVal = if (isInvoice) {
                item.requested_unit_price
            } else {
                item.supplied_unit_price ?: item.requested_unit_price
            }
            
            val lineAmt = if (isInvoice) {
                item.requested_amount
            } else {
                // A receipt line amount is computed here rather than read from the item. For
                // example, 3 × 1500.0 = 4500.0 is drawn as "₦4,500.00", while the unit price
                // column shows "₦1,500" with no decimals.
                qtyVal * priceVal
            }
            // The amount is added before the page-limit check, so the sum covers exactly the rows
            // that were drawn.
            combinedTotal += lineAmt

            canvas.drawText("$qtyVal", colXQty, startY, textPaint)
            canvas.drawText("₦${String.format("%,.0f", priceVal)}", colXPrice, startY, textPaint)
            canvas.drawText("₦${String.format("%,.2f", lineAmt)}", colXTotal, startY, textPaint)

            startY += 20f
            // Stop adding rows once they reach the lower part of the page
            if (startY > PAGE_HEIGHT - 180f) break
        }

        // DOCUMENT GRAND TOTAL SUMMARY
        startY += 5f
        canvas.drawLine(40f, startY, PAGE_WIDTH - 40f, startY, linePaint)
        startY += 20f

        textPaint.textSize = 12f
        textPaint.color = primaryColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // An invoice total comes straight from the request and ignores the drawn rows. A receipt
        // uses supplied_total_amount and falls back to the sum of the drawn line amounts only when
        // that is null.
        val totalAmountPayload = if (isInvoice) {
            request.requested_total_amount
        } else {
            request.supplied_total_amount ?: combinedTotal
        }

        canvas.drawText("GRAND SUMMARY TOTAL:", colXQty, startY, textPaint)
        canvas.drawText("₦${String.format("%,.2f", totalAmountPayload)}", colXTotal + 5f, startY, textPaint)

        // 6. NOTES & TERMS
        startY += 35f
        // Follows the same != 0 rule as the location flag, so the agent name is shown by default.
        val showAgent = settings?.show_agent_name != 0

        // The agent line appears if either flag is on. With the agent hidden but the location
        // shown, a placeholder replaces the name.
        if (showLoc || showAgent) {
            textPaint.textSize = 8f
            textPaint.color = grayTextColor
            textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            val agentText = if (showAgent) request.requested_by ?: "Trade Agent" else "Agent Confidential"
            canvas.drawText("Registered & Processed by System Representative: $agentText", 40f, startY, textPaint)
            startY += 15f
        }

        val footerNote = if (isInvoice) {
            settings?.invoice_footer_note ?: "Note: This is representing a demand request invoice only. Goods subject to stocks distribution availability."
        } else {
            settings?.receipt_footer_note ?: "Note: Your payment and delivery logistics receipt are generated electronically. Thanks for your business patronage."
        }

        textPaint.textSize = 8f
        textPaint.color = grayTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        // The footer wraps within 40-unit margins on both sides, giving 595 - 80 = 515 units of
        // width.
        drawWrappedText(canvas, footerNote, 40f, startY, PAGE_WIDTH - 80f, textPaint)

        // 7. SIGNATURES AT BOTTOM
        val bottomY = PAGE_HEIGHT - 100f
        canvas.drawLine(PAGE_WIDTH - 215f, bottomY, PAGE_WIDTH - 40f, bottomY, linePaint)
        
        textPaint.textSize = 9f
        textPaint.color = darkTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val sigName = settings?.signature_name ?: "Alex Morgan"
        canvas.drawText(sigName, PAGE_WIDTH - 215f, bottomY + 14f, textPaint)

        textPaint.textSize = 8f
        textPaint.color = grayTextColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        val sigTitle = settings?.signature_title ?: "State Distribution Coordinator"
        canvas.drawText(sigTitle, PAGE_WIDTH - 215f, bottomY + 26f, textPaint)
    }

    /**
     * Exposes the cached file as a content URI through the FileProvider authority, which must
     * match a provider declared in the app manifest that covers cacheDir. If that fails, it shows
     * a toast and returns without launching anything.
     */
    fun shareDocument(context: Context, file: File, mimeType: String, title: String) {
        val uri: Uri = try {
            FileProvider.getUriForFile(context, "com.ugswitch.tradeconnect.fileprovider", file)
        } catch (e: Exception) {
            Log.e(TAG, "Failed obtaining file URI from FileProvider", e)
            Toast.makeText(context, "Failed to share: Provider error", Toast.LENGTH_SHORT).show()
            return
        }

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, "$title of TradeConnect Order request: ${file.name}")
            // Grants the receiving app temporary read access to the content URI; without this
            // grant the target could not open the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooser = Intent.createChooser(shareIntent, "Share Document via")
        // Lets the chooser start from a context that is not an Activity, such as the application
        // context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Copies a cached PDF or JPEG into shared storage and returns true once all bytes are copied.
     * Any exception, or a null row or stream from the resolver, yields false; a null stream or a
     * failed copy also deletes the row, so no empty file is left. RELATIVE_PATH is set only from
     * Android Q onward, since that column does not exist on earlier versions. From Q onward it
     * places PDFs in Downloads and images in a Pictures subfolder; before Q a PDF goes into the
     * files collection with its path in the public Downloads folder.
     */
    fun saveToGallery(context: Context, file: File, isPdf: Boolean): Boolean {
        return try {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                if (isPdf) {
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    } else {
                        put(MediaStore.MediaColumns.DATA, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.name).path)
                    }
                } else {
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TradeConnect")
                    }
                }
            }

            val collectionUri = if (isPdf) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Files.getContentUri("external")
                }
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // insert creates the media entry and returns its URI. A null URI returns false before
            // the source file is opened.
            val itemUri = resolver.insert(collectionUri, contentValues) ?: return false
            try {
                val outputStream: OutputStream = resolver.openOutputStream(itemUri) ?: throw IOException("No output stream for $itemUri")
                // use closes both streams whether or not the copy completes.
                outputStream.use {
                    FileInputStream(file).use { inputStream -> inputStream.copyTo(outputStream) }
                    outputStream.flush()
                }
            } catch (e: Exception) {
                // The entry insert made is deleted again, so a failed save leaves no empty file.
                resolver.delete(itemUri, null, null)
                throw e
            }

            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed saving directly to gallery/downloads", e)
            false
        }
    }

    /**
     * Accepts either bare Base64 or a data-URI style string by dropping everything up to and
     * including the first comma, so "data:image/png;base64,AAAA" becomes "AAAA". Returns null when
     * the text is not valid Base64, and BitmapFactory yields null for bytes that are not an image.
     */
    private fun decodeBase64ToBitmap(base64Str: String): Bitmap? {
        return try {
            val pureBase64 = if (base64Str.contains(",")) {
                base64Str.substring(base64Str.indexOf(",") + 1)
            } else {
                base64Str
            }
            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Greedy word wrap: words are added to the current line until its measured width exceeds
     * maxWidth, then the line so far is drawn and the word starts the next one. Each drawn line
     * moves the cursor down by textSize + lineSpacing, which is 8 + 5 = 13 units for the footer.
     * The returned value is the baseline below the last line.
     */
    private fun drawWrappedText(canvas: Canvas, text: String, x: Float, y: Float, maxWidth: Float, paint: Paint, lineSpacing: Float = 5f): Float {
        val words = text.split(" ")
        var line = ""
        var currentY = y
        
        for (word in words) {
            val testLine = if (line.isEmpty()) word else "$line $word"
            val width = paint.measureText(testLine)
            if (width > maxWidth) {
                canvas.drawText(line, x, currentY, paint)
                currentY += paint.textSize + lineSpacing
                line = word
            } else {
                line = testLine
            }
        }
        // Draws the final partial line, which the loop itself never draws.
        if (line.isNotEmpty()) {
            canvas.drawText(line, x, currentY, paint)
            currentY += paint.textSize + lineSpacing
        }
        return currentY
    }
}
