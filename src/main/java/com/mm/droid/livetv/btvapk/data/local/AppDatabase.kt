/*
 * Declares the Room database that exposes the two DAOs. It builds one process-wide instance on the
 * first getDatabase call, using a check before and inside a lock.
 */
package com.mm.droid.livetv.btvapk.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.concurrent.Executors

abstract class AppDatabase : RoomDatabase() {
    abstract fun xtreamDao(): XtreamDao
    abstract fun epgDao(): EpgDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so a second caller gets the first one's instance.
                INSTANCE?.let { return it }
                // Uses the application context so the singleton keeps no activity alive. A version
                // mismatch drops and rebuilds the tables instead of migrating them. WAL lets reads
                // run while a write is in progress, and queries run on a fixed pool of four
                // threads.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "vivotv_db"
                )
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .setQueryExecutor(Executors.newFixedThreadPool(4))
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
