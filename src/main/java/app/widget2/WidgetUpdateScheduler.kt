/*
 * Queues one background run of the UpdateWidgetData worker through WorkManager; each call builds
 * and enqueues a new, tagged request.
 */
package app.widget2

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrato.groceries.widget.usecase.UpdateWidgetData
import logging.Logger

class WidgetUpdateScheduler(
    private val context: Context,
    private val logger: Logger,
) {
    companion object

    fun enqueueUpdateWork() {
        val job = OneTimeWorkRequest.Builder(UpdateWidgetData::class.java)
            .addTag("UpdateWidgetJob")
            .build()
        try {
            WorkManager.getInstance(context).enqueue(job)
        } catch (e: IllegalStateException) {
            logger.logError("UpdateWidgetJob", e, "WorkManager enqueue failing")
        }
    }
}
