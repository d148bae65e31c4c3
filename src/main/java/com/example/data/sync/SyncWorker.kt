/*
 * Uploads pending customer records through TradeRepository as a WorkManager job and turns the
 * outcome into a work result. A successful Result ends in success, and a notification is posted
 * only when records went up. A failed Result posts a notice and asks for a retry. A thrown
 * exception ends in failure with no notice. showNotification makes sure the channel exists before
 * posting.
 */
package com.example.data.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.data.repository.TradeRepository

class SyncWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val repository = TradeRepository(appContext)

    override suspend fun doWork(): Result {
        Log.d("SyncWorker", "Starting background customer sync...")
        
        return try {
            // An ordinary sync failure comes back as a failed Result rather than an exception, so
            // it takes the retry path below instead of the catch.
            val syncResult = repository.syncPendingCustomers()
            if (syncResult.isSuccess) {
                val info = syncResult.getOrNull()
                // A null payload counts as 0 of 0, so no notification is posted.
                val successful = info?.successful_records ?: 0
                val total = info?.total_records ?: 0
                Log.d("SyncWorker", "Sync successful! $successful/$total record(s) processed.")
                
                // Show alert notification if successful
                if (successful > 0) {
                    showNotification(
                        title = "Sync Complete",
                        message = "Successfully uploaded $successful customer record(s) to TradeConnect platform."
                    )
                }
                Result.success()
            } else {
                val errMsg = syncResult.exceptionOrNull()?.message ?: "Unknown upload sync error"
                Log.e("SyncWorker", "Sync failed: $errMsg")
                
                // Show error notification
                showNotification(
                    title = "Sync Postponed",
                    message = "Offline customer upload did not complete yet. Will retry when connection returns."
                )
                Result.retry()
            }
        } catch (e: Exception) {
            Log.e("SyncWorker", "Error in sync execution", e)
            // This failure is final for the request, and unlike a failed Result it shows no
            // notification.
            Result.failure()
        }
    }

    private fun showNotification(title: String, message: String) {
        val channelId = "tradeconnect_sync_channel"
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26 on. Creating one with an existing id on every call
        // doesn't make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Sync Activity Alerts",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)

        // Because the id is fixed, each new notice replaces the previous one instead of stacking.
        notificationManager.notify(1011, builder.build())
    }
}
