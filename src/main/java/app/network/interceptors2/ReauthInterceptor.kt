/*
 * Sends each request, then checks the response with ResponseClassifier and reacts to
 * authentication failures. With an expired token it either logs out on forbidden or refreshes
 * tokens. Otherwise it uses the GraphAuthenticator to request a new or refreshed session through
 * the same chain. In every path the original response is returned, so these steps only change
 * session state for later requests. Both recovery paths lock on the class object, which every
 * instance shares.
 */
package app.network.interceptors2

import app.auth.error.MessageException
import app.auth4.AuthClient
import app.network.interceptors.ChainInterceptor
import app.utils2.nullIfEmpty
import authentication.GraphAuthenticator
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.Token
import kotlinx.coroutines.runBlocking
import network.auth.ResponseClassifier
import network.auth.SessionRefresher
import okhttp3.Response
import state.HttpOutcome
import state.RequestInfo

class ReauthInterceptor(
    private val authenticator: AuthClient,
    private val authPolicies: ResponseClassifier,
) : ChainInterceptor {
    /**
     * Created on first use and kept for the life of this interceptor.
     */
    private val policies by lazy { SessionRefresher() }

    override fun intercept(chain: ChainInterceptor.ChainWrapper): Response {
        val wrapper = chain.wrapper
        val response = chain.proceed(wrapper)
        val state = authPolicies.classify(response, wrapper.isGraphQl(), wrapper.isPolicyEnabled())
        if (state.isAuthFailure()) {
            return handleUnauthorized(chain, wrapper, response, state)
        }
        return response
    }


    private fun handleUnauthorized(chain: ChainInterceptor.ChainWrapper, wrapper: RequestInfo, response: Response, state: HttpOutcome): Response {
        return if (authenticator.isTokenExpired) {
            handleTokenState(response, state)
        } else {
            // The cast throws ClassCastException if the authenticator instance is not a
            // GraphAuthenticator.
            val basicAuthenticator = authenticator.instance as GraphAuthenticator
            retryWithBasic(response, chain, wrapper, state, basicAuthenticator)
        }
    }

    private fun retryWithBasic(
        response: Response,
        chain: ChainInterceptor.ChainWrapper,
        wrapper: RequestInfo,
        state: HttpOutcome,
        basicAuthenticator: GraphAuthenticator
    ): Response {
        val oldSessionId = basicAuthenticator.state.sessionId
        // The session id is read before locking. If another thread changed it while this one
        // waited, the retry is skipped.
        synchronized(ReauthInterceptor::class.java) {
            if (oldSessionId == basicAuthenticator.state.sessionId) {
                when (state) {
                    HttpOutcome.Forbidden -> retryNewSession(chain, wrapper, basicAuthenticator)

                    HttpOutcome.Unauthorized -> retryRefresh(chain, wrapper, basicAuthenticator)

                    // These outcomes throw IllegalStateException if they ever reach here.
                    HttpOutcome.Success -> error("Unexpected state")
                    HttpOutcome.Other -> error("Unexpected state")
                }
            }
        }
        // The token-call results are not returned, so the caller gets the first, failed response.
        return response
    }

    private fun retryNewSession(chain: ChainInterceptor.ChainWrapper, wrapper: RequestInfo, basicAuthenticator: GraphAuthenticator) =
            try {
                // A MessageException from creating the token, from the call, or from tryRefresh
                // logs the user out and yields false.
                chain.proceed(buildTokenRequest(wrapper, basicAuthenticator.createNewSessionToken()))
                    .let { policies.tryRefresh(basicAuthenticator, it) }
            } catch (e: MessageException) {
                logout(LogoutReason.NewSessionFailed)
                false
            }

    private fun retryRefresh(chain: ChainInterceptor.ChainWrapper, wrapper: RequestInfo, basicAuthenticator: GraphAuthenticator) = try {
        val response = chain.proceed(buildTokenRequest(wrapper, basicAuthenticator.createRefreshToken()))
        policies.refreshOrThrow(basicAuthenticator, response)
    } catch (e: Exception) {
        retryNewSession(chain, wrapper, basicAuthenticator)
    }

    private fun buildTokenRequest(wrapper: RequestInfo, token: Token.Remote) =
        wrapper.request
            .newBuilder()
            .removeHeader("TAG")
            .removeHeader("Authorization")
            .removeHeader("x-apollo-operation-name")
            .url(token.url())
            .post(token.requestBody())
            .apply {
                // A new session is requested without Authorization, while a refresh sends its
                // refresh token as a bearer header.
                val authToken = when (token) {
                    is Token.Remote.New -> null
                    is Token.Remote.Refresh -> token.refreshToken
                }
                authToken?.let { header("Authorization", "Bearer $it") }
                // The operation-name header is set only when the token's name is non-empty.
                token.name().nullIfEmpty()?.let { header("x-apollo-operation-name", it) }
            }
            .let { builder -> RequestInfo { builder.build() } }

    private fun handleTokenState(response: Response, state: HttpOutcome): Response {
        val oldSessionId = authenticator.state.sessionId
        synchronized(ReauthInterceptor::class.java) {
            if (oldSessionId == authenticator.state.sessionId) {
                when (state) {
                    HttpOutcome.Forbidden -> logout(LogoutReason.AccessForbidden)
                    HttpOutcome.Unauthorized -> refreshSession()
                    HttpOutcome.Success -> error("Unexpected state")
                    HttpOutcome.Other -> error("Unexpected state")
                }
            }
        }
        return response
    }

    private fun refreshSession() {
        // runBlocking holds this thread, and with it the class lock, until the token refresh
        // finishes.
        runBlocking {
            try {
                authenticator.refreshTokens()
            } catch (e: OAuthException) {
                // Only OAuthException triggers logout, and other exceptions propagate out of
                // intercept.
                logout(LogoutReason.RefreshSessionFailed)
            }
        }
    }

    private fun logout(reason: LogoutReason) {
        authenticator.logoutWithReason(reason)
    }
}
