/*
 * Schedules AppRatingJob to run once through WorkManager after a delay given in days.
 */
package app.rating5

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrato.groceries.features.apprating.job.AppRatingJob
import java.util.concurrent.TimeUnit

object AppRatingScheduler {

    fun scheduleRatingJob(context: Context, minIntervalInDays: Long) {
        // Each call enqueues a new request, so earlier ones stay queued under the same tag; a
        // value of 3 runs the job no sooner than three days later.
        val ratingJob = OneTimeWorkRequest.Builder(AppRatingJob::class.java)
            .setInitialDelay(minIntervalInDays, TimeUnit.DAYS)
            .addTag("AppRatingJob")
            .build()
        WorkManager.getInstance(context)
            .enqueue(ratingJob)
    }
}
