package backgroundjobs

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/** Schedules one-off background jobs by name: a new job replaces the one pending under its name. */
class WorkManagerJobsHandler(
    private val context: Context,
) {
    fun scheduleJob(
        job: Class<out ListenableWorker>,
        name: String,
        initialDelay: Long,
        timeUnit: TimeUnit,
    ) {
        val request = OneTimeWorkRequest.Builder(job)
            .setInitialDelay(initialDelay, timeUnit)
            .addTag(name)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
    }
}
