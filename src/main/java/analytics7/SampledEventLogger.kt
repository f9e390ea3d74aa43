package analytics7

import android.content.Context
import android.os.Bundle

import analytics.Analytics

import kotlin.random.Random

class SampledEventLogger(context: Context) {

    /**
     * A null name never matches.
     */
    private fun isGpsEvent(eventName: String?): Boolean = eventName?.contains("gps") == true
    private val analytics: Analytics = Analytics(context)

    /**
     * Logs the event only when this run is sampled and the event name contains "gps".
     * @param eventName
     * @param parameters
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (sampled && isGpsEvent(eventName)) {
            analytics.logEvent(eventName, parameters)
        }
    }

    /**
     * Drawn once per process, so an entire run is logged or dropped together: roughly one run in
     * ten thousand.
     */
    companion object {
        /**
         * Whether events are logged in this run.
         */
        private val sampled: Boolean = Random.nextDouble() <= 0.0001 // 0.01%
    }
}
