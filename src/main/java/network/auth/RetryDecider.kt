package network.auth

import app.network.RequestPolicy
import java.net.HttpURLConnection
import okhttp3.Request
import okhttp3.Response
import state.BoundedCounter
import state.RequestInfo
import state.Verdict

/**
 * Decides what the retrying interceptor should do after each response.
 *
 * Two [BoundedCounter] loops are involved:
 *  - the auth loop, advanced to re-authenticate for HTTP 401 / non-OAuth 403
 *  - the retry loop, whose position is passed to the specific handlers and
 *    drives the linear backoff
 */
internal class RetryDecider(
        private val isOAuth: Boolean,
        private val logDebug: (String) -> Unit
) {

    /**
     * Runs the handler registered in [policies] for the response status, or
     * returns [Verdict.Rejected] when none is registered.
     */
    private fun handleSpecificStatus(
            request: Request,
            response: Response,
            policies: RequestPolicy,
            retryIndex: Int
    ): Verdict {
        // Handlers are keyed by exact status code. A code with no handler gives Rejected, which
        // becomes Finish and falls through to the backoff below.
        val specificHandler = policies.handlers[response.code]
        return if (specificHandler == null) {
            Verdict.Rejected
        } else {
            specificHandler.handle(request, response, retryIndex)
                    .also { logDebug("Doing {$it} after checking for Specific Handler.") }
        }
    }

    /**
     * Determines whether the response status implies a session is already expired
     * and thus the request needs to re-authenticate itself.
     */
    private fun shouldReauthenticate(code: Int): Boolean =
            code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    (!isOAuth && isForbiddenCode(code))

    /**
     * Order matters in decide: the OAuth 403 early return runs before this is used by
     * shouldReauthenticate, so OAuth never re-authenticates on 403.
     */
    private fun isForbiddenCode(code: Int): Boolean = code == HttpURLConnection.HTTP_FORBIDDEN

    /**
     * Maps a [Verdict] produced by the specific handler onto a [BoundedCounter.Phase]:
     *  - Rejected ⇒ [BoundedCounter.Phase.Finish]
     *  - Accepted ⇒ [BoundedCounter.Phase.Begin]
     */
    private fun Verdict.toRetryResult(): BoundedCounter.Phase = when (this) {
        is Verdict.Rejected -> BoundedCounter.Phase.Finish
        is Verdict.Accepted -> BoundedCounter.Phase.Begin
    }

    /**
     * Decides what to do after [response]. Returns:
     *  - [BoundedCounter.Phase.Begin]: the response is final and should be returned.
     *  - [BoundedCounter.Phase.Middle]: the [authLoop] has advanced for a
     *    re-authentication.
     *  - [BoundedCounter.Phase.Finish]: the backoff has elapsed and the request
     *    should be sent again.
     */
    fun decide(
            response: Response,
            wrapper: RequestInfo,
            retryLoop: BoundedCounter,
            authLoop: BoundedCounter
    ): BoundedCounter.Phase {
        val policy = wrapper.policy
        val request = wrapper.request

        // Success or request that doesn't qualify for retrying: advance back to the
        // caller without running any retry policy.
        if (response.isSuccessful || policy.isAuthentication()) return BoundedCounter.Phase.Begin

        // For OAuth, a 403 is returned to the caller as is.
        if (isOAuth && isForbiddenCode(response.code)) return BoundedCounter.Phase.Begin

        // 401 (or 403 outside OAuth) while the auth budget lasts: re-authenticate.
        if (shouldReauthenticate(response.code) && authLoop.hasNext()) {
            // Uses one auth step. Middle tells the caller to re-authenticate, and the retry loop
            // is left untouched.
            authLoop.advance()
            return BoundedCounter.Phase.Middle
        }

        // Anything but Finish from the specific handler is returned as is.
        val retryResult = handleSpecificStatus(wrapper.request, response, policy, retryLoop.position)
                .toRetryResult()

        // Only Rejected goes on to the budget check and the backoff. Accepted maps to Begin and
        // ends here.
        if (retryResult != BoundedCounter.Phase.Finish) return retryResult

        // Retry budget exhausted.
        if (retryLoop.isLastStep()) return BoundedCounter.Phase.Begin

        // No policy matched and no re-authentication applies — wait and try again.
        val url = request.url
        // Grows linearly with the retry position, for example position 2 with timeoutMillis 3
        // gives (2 + 3) * 1000 = 5000 ms.
        val backoff = (retryLoop.position + policy.timeoutMillis) * 1000L
        logDebug("Sleeping for $backoff to retry $url")
        // Blocks the calling thread for the whole backoff.
        @Suppress("SleepInsteadOfDelay")
        Thread.sleep(backoff)
        // retryLoop is only read here, never advanced.
        return BoundedCounter.Phase.Finish
    }
}
