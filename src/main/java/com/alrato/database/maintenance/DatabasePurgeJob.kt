/*
 * Deletes stored shopping list actions and their details as a WorkManager background job. doWork
 * opens the database, purges the action table first and then the action detail table, and logs
 * before and after the purge.
 */
package com.alrato.database.maintenance

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import applog.AppLog
import com.alrato.database.GroceriesDatabase

public class DatabasePurgeJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Every call reports success. An exception thrown by either purge propagates to WorkManager,
     * which then records the run as failed.
     */
    override fun doWork(): Result {
        val database = GroceriesDatabase.getDatabase(applicationContext, false)

        AppLog.debug(TAG, "Starting Database purged")
        database.getShoppingListActionDao().purge()
        database.getShoppingListActionDetailDao().purge()
        AppLog.debug(TAG, "Database purged!")

        return Result.success()
    }

    public companion object {
        private val TAG: String get() = "DatabasePurgeJob"
    }
}
