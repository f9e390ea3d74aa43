/*
 * Records a performance metric for each request. The metric starts before the raw OkHttp chain
 * proceeds and stops with the response. Any thrown error is reported as a failure and then
 * rethrown, so callers still see it.
 */
package app.network.interceptors2

import app.network.interceptors.ChainInterceptor
import app.network.performance.NetworkPerformanceTracker
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkPerformanceInterceptor(
    private val networkPerformanceTracker: NetworkPerformanceTracker
) : ChainInterceptor {

    override fun intercept(chain: ChainInterceptor.ChainWrapper): Response = trackRequest(chain.chain(), chain.wrapper.request)

    private fun trackRequest(realChain: Interceptor.Chain, request: Request): Response {
        val tag = resolveTag(request)
        try {
            networkPerformanceTracker.startMetric(request, tag)
            val response = realChain.proceed(request)
            networkPerformanceTracker.stopMetric(request, response, tag)
            return response
        } catch (exception: Throwable) {
            networkPerformanceTracker.onRequestFailed(request, tag, exception)
            throw exception
        }
    }

    /**
     * Metrics are keyed by the TAG header when it is present, otherwise by the full URL including
     * its query.
     */
    private fun resolveTag(request: Request): String = request.header("TAG") ?: request.url.toString()
}
