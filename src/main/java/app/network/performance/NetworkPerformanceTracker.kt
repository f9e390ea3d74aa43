/*
 * Times HTTP calls with Firebase Performance, keeping one HttpMetric per OkHttp Request.
 * startMetric creates, starts and stores a metric. stopMetric removes it, fills in payload sizes,
 * status and content type, then stops it. onRequestFailed only drops it without stopping. Map
 * access is synchronized so calls from different threads can interleave, and exceptions are logged
 * rather than thrown.
 */
package app.network.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import app.logging2.Logger
import okhttp3.Request
import okhttp3.Response

class NetworkPerformanceTracker(private val firebasePerformance: FirebasePerformance) {

    private val metricsByRequest = HashMap<Request, HttpMetric>()

    companion object {
        private const val TAG = "NetworkPerformanceTracker"
    }

    // 401 and 403 are reported under substitute codes.
    private fun mapStatusCode(statusCode: Int) =
        when (statusCode) {
            401 -> 241
            403 -> 243
            else -> statusCode
        }

    fun startMetric(request: Request, tag: String) {
        try {
            val url = request.url.toString().replace(Regex("\\?tag="), "/")
            val method = request.method.uppercase()

            val metric = firebasePerformance.newHttpMetric(url, method)
            metric.start()

            synchronized(metricsByRequest) { metricsByRequest[request] = metric }
            Logger.verbose(TAG, "Starting metric: $tag")
        } catch (e: Throwable) {
            Logger.error(TAG, e, "Unable to start performance metric...")
        }
    }

    fun stopMetric(request: Request, response: Response, tag: String) {
        try {
            // Removing instead of reading means a repeated stop, or a stop with no earlier start,
            // finds nothing and does nothing.
            val metric = synchronized(metricsByRequest) { metricsByRequest.remove(request) }

            metric?.let {
                val requestBodyLength = request.body?.contentLength()

                requestBodyLength?.let(it::setRequestPayloadSize)

                // peekBody copies the body without consuming the response, so callers can still
                // read it. The size counts characters of the decoded string, and any failure
                // leaves it unset.
                val responseBodyLength = kotlin.runCatching { response.peekBody(Long.MAX_VALUE).string().length }.getOrNull()
                responseBodyLength?.toLong()?.let(it::setResponsePayloadSize)

                val statusCode = mapStatusCode(response.code)
                it.setHttpResponseCode(statusCode)

                // Falls back to application/json when the response has no Content-Type header.
                val contentType = response.header("Content-Type", "application/json")
                it.setResponseContentType(contentType)

                it.stop()

                Logger.verbose(TAG, "Stopping metric for: $tag with response: ${response.code}")
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e, "Unable to stop performance metric: $tag")
        }
    }

    fun onRequestFailed(request: Request, tag: String, throwable: Throwable) {
        Logger.warn(TAG, throwable, "Rejecting metric for: $tag because of: ${throwable.localizedMessage.orEmpty()}")

        synchronized(metricsByRequest) { metricsByRequest.remove(request) }
    }
}
