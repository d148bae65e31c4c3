/*
 * Compresses the optional ID card image to a Base64 string through the view model's repository.
 */
package com.example.ui.viewmodel

import android.net.Uri

class IdCardEncoder(
    private val idCardUri: Uri?,
    private val viewModel: TradeViewModel
) {
    suspend operator fun invoke(): String? {
        // A missing URI yields null without touching the repository.
        if (idCardUri == null) return null
        // কম্প্রেস করে বেজ৬৪ বানিয়ে নেওয়া হচ্ছে
        return viewModel.repository.compressImageAndToBase64(idCardUri)
    }
}
