/*
 * OkHttp interceptor that tags the thread's network traffic statistics and adds fixed client
 * headers to every outgoing request, plus a random correlation id, before proceeding.
 */
package app.network.interceptors

import android.content.Context
import android.net.TrafficStats
import app.device.UserAgentBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class UserAgentInterceptor(
    private val context: Context,
    private val apiKey: String
) : Interceptor {
    /**
     * addHeader appends instead of replacing, so a request that already has one of these headers
     * ends up with both values.
     */
    private fun addHeaders(request: Request): Request {
        val builder = request.newBuilder()
        // The user agent string is built from the context on every request.
        builder.addHeader(USER_AGENT_HEADER, UserAgentBuilder.userAgent(context))
        builder.addHeader(API_KEY_HEADER, apiKey)
        builder.addHeader(CONTENT_TYPE, APPLICATION_JSON)
        // A new UUID is made on each call, so each pass through this interceptor gets its own
        // correlation id.
        builder.addHeader(CLIENT_CORRELATION_ID, UUID.randomUUID().toString())
        builder.addHeader(BREADCRUMB, ANDROID_GROCERY_APP)
        return builder.build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The tag is set on the calling thread and not cleared afterwards, so later traffic on
        // that thread keeps it.
        TrafficStats.setThreadStatsTag(THREADS_TAG)
        return chain.proceed(addHeaders(request))
    }

    companion object {
        private const val THREADS_TAG = 123456789
        private const val USER_AGENT_HEADER = "User-Agent"
        private const val API_KEY_HEADER = "x-api-key"
        private const val CONTENT_TYPE = "Content-Type"
        private const val APPLICATION_JSON = "application/json"
        private const val CLIENT_CORRELATION_ID = "client-correlation-id"
        private const val BREADCRUMB = "breadcrumb"
        private const val ANDROID_GROCERY_APP = "android-grocery-app"
    }
}
