/*
 * Drops runnables that arrive within minIntervalMs of the last accepted one. Accepted runnables
 * are posted to the UI handler.
 */
package norlavo

import android.os.Handler
import system.SystemClock

internal class ThrottledRunner(
    private val systemInstantiable: SystemClock,
    private val uiHandler: Handler,
    var intervalMs: Long,
) {
    private var lastRunTime: Long = 0

    fun postThrottled(
        runnable: Runnable,
        minIntervalMs: Long,
    ) {
        // For example, with last 1000 and min 500, a call at 1500 is dropped and one at 1501
        // posts.
        if (systemInstantiable.now() - lastRunTime > minIntervalMs) {
            lastRunTime = systemInstantiable.now()
            uiHandler.post(runnable)
        }
    }
}
