/*
 * Compresses the optional picture to a Base64 string through the view model's repository.
 */
package com.example.ui.viewmodel

import android.net.Uri

class PictureEncoder(
    private val pictureUri: Uri?,
    private val viewModel: TradeViewModel
) {
    suspend operator fun invoke(): String? {
        // A missing URI yields null without touching the repository.
        if (pictureUri == null) return null
        // কম্প্রেস করে বেজ৬৪ বানিয়ে নেওয়া হচ্ছে
        return viewModel.repository.compressImageAndToBase64(pictureUri)
    }
}
