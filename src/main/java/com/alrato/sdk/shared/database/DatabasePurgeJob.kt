/*
 * A WorkManager worker that empties the checkout and recipe tables of the groceries database on
 * its background thread, logs before and after, and reports success.
 */
package com.alrato.sdk.shared.database

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alrato.sdk.persistence.GroceriesDatabase

class DatabasePurgeJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val database = GroceriesDatabase.getDatabase(applicationContext, false)
        Logger.log("DatabasePurgeJob", "Starting Database purged")
        // Checkout rows are cleared first, then recipe rows, in turn.
        database.checkoutDao().clearAll()
        database.recipeDao().clearAll()
        Logger.log("DatabasePurgeJob", "Database purged!")
        return Result.success()
    }
}
