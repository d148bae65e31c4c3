/*
 * Provides one shared Room database per process for the listed entities, created lazily on the
 * first getDatabase call and exposing its data through tradeDao.
 */
package com.example.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        LocalUser::class,
        LocalState::class,
        LocalLga::class,
        LocalWard::class,
        LocalRole::class,
        LocalProduct::class,
        LocalCustomer::class,
        LocalCustomerProductInterest::class,
        LocalNotification::class,
        SyncQueueItem::class,
        AppSetting::class,
        LocalProductRequest::class,
        LocalProductRequestItem::class,
        CompanySettings::class,
        SyncLog::class
    ],
    version = 7,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun tradeDao(): TradeDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Once INSTANCE is set, later calls return it without entering the lock; a call that
            // waited on the lock while another built the database takes that one.
            return INSTANCE ?: synchronized(this) {
                // Uses the application context so the database does not hold an Activity;
                // destructive fallback drops and recreates tables when the stored schema version
                // differs from 7 and no migration is given.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "tradeconnect_database"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
