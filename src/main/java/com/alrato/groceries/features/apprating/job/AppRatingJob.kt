/*
 * Background WorkManager job that logs a debug line, asks RatingManager to prompt using the
 * worker's context, then reports success.
 */
package com.alrato.groceries.features.apprating.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.GroceriesLogger
import logging.Logger
import app.rating.RatingManager

class AppRatingJob(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val logger: Logger = GroceriesLogger("AppRatingJob")

    override fun doWork(): Result {
        logger.logDebug(message = "Rating work finishing...")
        RatingManager.prompt(context)
        // Once prompt returns, success is reported, so WorkManager schedules no retry.
        return Result.success()
    }

    companion object
}
