/*
 * Times every OkHttp request: a metric starts before the request goes down the chain, stops with
 * the response on success, or is marked failed on IOException, which is then rethrown; other
 * exceptions pass through without stopping or failing it.
 */
package app.network2

import app.network.performance.NetworkPerformanceTracker
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkPerformanceInterceptor(
    private val networkPerformanceTracker: NetworkPerformanceTracker
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        networkPerformanceTracker.startMetric(chain.request(), chain.request().url.toString())

        return try {
            val response = chain.proceed(chain.request())
            networkPerformanceTracker.stopMetric(chain.request(), response, chain.request().url.toString())
            response
        } catch (e: IOException) {
            networkPerformanceTracker.onRequestFailed(chain.request(), chain.request().url.toString(), e)
            throw e
        }
    }
}
