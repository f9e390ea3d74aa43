/*
 * Schedules one deferred run of the app-rating job through WorkManager after the given number of
 * days.
 */
package features.apprating.scheduling

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrato.groceries.features.apprating.job.AppRatingJob
import java.util.concurrent.TimeUnit

object AppRatingScheduler {

    fun scheduleAppRating(context: Context, delayInDays: Long) {
        val appRatingJob = OneTimeWorkRequest
            .Builder(AppRatingJob::class.java)
            .setInitialDelay(delayInDays, TimeUnit.DAYS)
            .addTag("AppRatingJob")
            .build()

        // A plain enqueue is not unique, so repeated calls add separate requests; the shared tag
        // lets them be queried or cancelled together.
        WorkManager.getInstance(context).enqueue(appRatingJob)
    }
}
