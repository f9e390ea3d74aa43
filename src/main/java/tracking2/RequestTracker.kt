/*
 * Times HTTP requests with wall-clock milliseconds, keyed by URL, and reports each finished
 * request to New Relic. startTracking records a start time, and stopTracking must follow with the
 * same URL to report the request and clear its entry.
 */
package tracking2

import com.newrelic.agent.android.NewRelic
import logging.Logger

class RequestTracker(private val logger: Logger) {

    private val startTimes: MutableMap<String, Long> = mutableMapOf()

    fun startTracking(url: String) {
        val currentTime = System.currentTimeMillis()
        // Only one request per URL is timed at a time. A second start for a URL that is still
        // tracked keeps the first start time.
        if (startTimes[url] != null) {
            logger.logVerbose("NewRelicRequestTracker", message = "$url is already being tracked, ignoring this tracking request")
        } else {
            logger.logVerbose("NewRelicRequestTracker", message = "Starting New Relic tracking for $url")
            startTimes[url] = currentTime
        }
    }

    fun stopTracking(url: String, method: String, statusCode: Int, bytesSent: Long = 0, bytesReceived: Long = 0) {
        val startTime = startTimes[url]
        if (startTime == null) {
            logger.logWarning("NewRelicRequestTracker", message = "Could not find start time for $url, ignoring new relic tracking for this request.")
            return
        }
        val endTime = System.currentTimeMillis()
        try {
            NewRelic.noticeHttpTransaction(url, method, statusCode, startTime, endTime, bytesSent, bytesReceived)
        } catch (e: Throwable) {
            logger.logError("NewRelicRequestTracker", e, "Something went wrong with noticeHttpTransaction")
        }
        logger.logVerbose("NewRelicRequestTracker", message = "Stopped tracking for $method $statusCode $url")
        // Removed even when reporting throws, so the URL can be tracked again.
        startTimes.remove(url)
    }
}
