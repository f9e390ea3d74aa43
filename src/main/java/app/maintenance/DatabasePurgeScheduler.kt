package app.maintenance

import android.content.Context
import app.logging2.Logger
import com.alrato.database.maintenance.DatabasePurgeJob
import java.util.concurrent.TimeUnit
import l4.b_2
import l4.d_2
import l4.q_2
import l4.w_2

object DatabasePurgeScheduler {
    /**
     * Defaults to one run every 24 hours.
     */
    fun schedule(
        context: Context,
        repeatInterval: Long = 24,
        repeatIntervalTimeUnit: TimeUnit = TimeUnit.HOURS,
    ) {
        val constraints = b_2.a_2().c(true).b(true).a()

        val periodicRequest = q_2.a_2(
            DatabasePurgeJob::class.java,
            repeatInterval,
            repeatIntervalTimeUnit,
        )
            .e(constraints)
            .a("DatabasePurgeJobCreator")
            .b()
        // The request is enqueued under the same fixed name it is tagged with.
        try {
            w_2.d(context)
                .c(
                    "DatabasePurgeJobCreator",
                    d_2.KEEP,
                    periodicRequest,
                )
        } catch (e: IllegalStateException) {
            // An IllegalStateException here is only logged, never rethrown to the caller.
            Logger.error("DatabasePurgeJobCreator", e, "WorkManager enqueueUniquePeriodicWork failing")
        }
    }
}
