/*
 * Registers a periodic background purge job with WorkManager that runs only while the device is
 * idle and charging, every 24 hours by default. The work is unique by name with KEEP, so calling
 * schedule again leaves an already queued job and its interval in place.
 */
package app.maintenance

import android.content.Context
import app.logging2.Logger
import com.alrato.database.maintenance.DatabasePurgeJob
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

object DatabasePurgeScheduler {
    fun schedule(
        context: Context,
        repeatInterval: Long = 24,
        repeatIntervalTimeUnit: TimeUnit = TimeUnit.HOURS,
    ) {
        // Both constraints must hold at once, so a run waits until the device is idle and on a
        // charger.
        val constraints = Constraints.Builder().setRequiresDeviceIdle(true).setRequiresCharging(true).build()

        val periodicRequest = PeriodicWorkRequest.Builder(
            DatabasePurgeJob::class.java,
            repeatInterval,
            repeatIntervalTimeUnit,
        )
            .setConstraints(constraints)
            .addTag("DatabasePurgeJobCreator")
            .build()
        // An IllegalStateException here, such as one from a WorkManager that was never
        // initialized, is logged and swallowed rather than crashing the caller.
        try {
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "DatabasePurgeJobCreator",
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicRequest,
                )
        } catch (e: IllegalStateException) {
            Logger.error("DatabasePurgeJobCreator", e, "WorkManager enqueueUniquePeriodicWork failing")
        }
    }
}
