/*
 * Provides a ticker flow that emits Unit at once and again after each delay, sixty seconds by
 * default, until the collector's Job is no longer active.
 */
package app.datetime

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object DelayFlowProvider {
    // Every 60 seconds
    fun delayFlow(delayInMillis: Long = 60 * 1000L): Flow<Unit> = flow {
        // requireNotNull throws IllegalArgumentException if the flow is collected in a context
        // that has no Job.
        val job = requireNotNull(currentCoroutineContext()[Job])

        while (job.isActive) {
            // Emit unit
            emit(Unit)
            // And wait
            delay(delayInMillis)
        }
    }
}
