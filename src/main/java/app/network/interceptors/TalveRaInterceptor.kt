/*
 * OkHttp interceptor that gates every request on a FeatureState pushed in through updateState.
 * While the state is Pending, the calling thread polls every 500 ms. After that, Disabled lets the
 * request proceed and Enabled aborts it.
 */
package app.network.interceptors

import app.apiclient.AuthStateListener
import app.network.abort.AbortInterceptor
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import state.FeatureState

class TalveRaInterceptor(
    @Volatile private var state: FeatureState,
    private val logger: Logger
) : AbortInterceptor(), AuthStateListener {

    override fun updateState(state: FeatureState) {
        this.state = state
        logger.logVerbose(TITLE, null, "Suspending all requests: $state")
    }

    private val isHolding
        get() = state is FeatureState.Pending

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        while (isHolding) {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                return abortRequest(
                    chain = chain,
                    reason = e.localizedMessage
                )
            }
        }
        // The state is read again here, so Pending can match only if it was set again after the
        // loop's last check.
        return when (state) {
            is FeatureState.Enabled -> abortRequest(
                chain = chain,
                reason = "Holding screen on"
            )
            is FeatureState.Pending -> abortRequest(
                chain = chain,
                reason = "Illegal state"
            )
            is FeatureState.Disabled -> chain.proceed(request)
        }
    }

    companion object {
        private const val TITLE = "TalveRaInterceptor"
    }
}
