/*
 * OkHttp interceptor that sends each request through a fixed list of inner interceptors, then asks
 * a RetryDecider whether to return the response or try again. Retries are bounded by a counter
 * built from the request's policy retryCount, and re-authentication is bounded separately to one.
 * Any throwable from proceeding or deciding is logged and turned into an aborted response. The
 * abort code depends on whether the throwable is an IOException.
 */
package app.network.interceptors

import app.network.abort.AbortInterceptor
import app.network.failure.NullPointerMonitor
import app.network.interceptors2.AuthTokenInterceptor
import app.network.interceptors2.NetworkPerformanceInterceptor
import app.network.interceptors2.ReauthInterceptor
import app.network.interceptors2.TagInterceptor
import app.network.performance.NetworkPerformanceTracker
import app.auth4.AuthClient
import app.chain.RealOperationChain
import logging.Logger
import network.auth.GraphQlErrorChecker
import network.auth.ResponseClassifier
import network.auth.RetryDecider
import state.BoundedCounter
import state.BoundedCounter.Phase
import state.RequestInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class BasicRequestInterceptor(
    authenticator: AuthClient,
    networkPerformanceTracker: NetworkPerformanceTracker,
    tagsAndNames: Map<String, String>,
    private val logger: Logger
) : AbortInterceptor() {

    /**
     * The list is handed to RealOperationChain starting at index 0, with the tags, token, reauth
     * and performance steps in this order.
     */
    private val interceptors = listOf(
        TagInterceptor(tagsAndNames),
        AuthTokenInterceptor(authenticator),
        ReauthInterceptor(authenticator, ResponseClassifier(GraphQlErrorChecker())),
        NetworkPerformanceInterceptor(networkPerformanceTracker)
    )
    /**
     * The decider gets the authenticator's token-expiry check and this class's debug logger, and
     * picks the next Phase from each response.
     */
    private val holdingInterceptor = RetryDecider(authenticator.isTokenExpired, ::logDebug)

    private fun handleFailure(chain: Interceptor.Chain, throwable: Throwable): Response {
        val reason = throwable.localizedMessage
        logger.logError(
            TITLE,
            throwable,
            "\uD83D\uDCA5 Request aborted on call to ${chain.request().url}. " +
                "Throwable message: {$reason} \uD83D\uDCA5"
        )

        // A NullPointerException is also counted by NullPointerMonitor before the abort response
        // is built.
        if (throwable is NullPointerException) {
            NullPointerMonitor.report()
        }

        return abortRequest(
            chain = chain,
            reason = reason,
            code = throwable.errorCode
        )
    }

    /**
     * For example, a SocketTimeoutException is an IOException and maps to the network code, while
     * an IllegalStateException maps to the HTTP interrupt code.
     */
    private val Throwable.errorCode
        get() = when (this) {
            is IOException -> AbortErrorCode.INTERNAL_NETWORK_EXCEPTION_CODE()
            else -> AbortErrorCode.INTERNAL_HTTP_INTERRUPT_EXCEPTION_CODE()
        }

    fun logDebug(text: String) {
        logger.logDebug(TITLE, null, text)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain): Response {
        val info = RequestInfo(chain.request())
        val attempts = BoundedCounter(info.policy.retryCount)
        val reauthAttempts = BoundedCounter(MAX_REAUTH_RETRIES)
        val chainWrapper = RealOperationChain(chain, interceptors, 0, info)
        var previousResponse: Response? = null

        while (attempts.hasNext()) {
            // The response kept from the last pass is closed before the next attempt, and only the
            // final one stays open for the caller.
            previousResponse?.close()

            val response = try {
                chainWrapper.proceed(info)
            } catch (e: Throwable) {
                return handleFailure(chain, e)
            }

            val phase = try {
                holdingInterceptor.decide(response, info, attempts, reauthAttempts)
            } catch (e: Throwable) {
                // This response will not be returned, so it is closed before the failure path
                // replaces it.
                response.close()
                return handleFailure(chain, e)
            }

            when (phase) {
                is Phase.Begin -> return response
                is Phase.Middle -> {
                    previousResponse = response
                    continue
                }

                is Phase.Finish -> {
                    previousResponse = response
                    attempts.advance()
                    continue
                }
            }
        }

        // Returns the response kept by the last Middle or Finish pass once the attempt counter
        // reports no next attempt.
        return previousResponse!!
    }

    companion object {
        private const val TITLE = "BasicRequestInterceptor"
        private const val MAX_REAUTH_RETRIES = 1
    }
}
