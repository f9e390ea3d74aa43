/*
 * Attaches credentials to each request before it continues down the chain. prepareRequest picks a
 * header strategy from the request policy's auth requirement, and its result then goes through
 * withOrderId, so the order id rewrite works on the already-authenticated request. A request that
 * gets no token passes through these steps unchanged.
 */
package app.network.interceptors2

import app.auth4.AuthClient
import app.network.TokenRequirement
import app.network.TokenTransport
import app.network.interceptors.ChainInterceptor
import okhttp3.Request
import okhttp3.Response
import state.RequestInfo

class AuthTokenInterceptor(private val authenticator: AuthClient) : ChainInterceptor {
    override fun intercept(chain: ChainInterceptor.ChainWrapper): Response = chain.proceed(prepareRequest(chain.wrapper))

    private fun prepareRequest(wrapper: RequestInfo): RequestInfo {
        // The when covers both TokenRequirement values, and only NO_TOKEN_REQUIRED can fall back
        // to the placeholder bearer header when the user is logged out.
        val newWrapper = when (wrapper.policy.auth) {
            TokenRequirement.NO_TOKEN_REQUIRED -> withOptionalToken(wrapper)
            TokenRequirement.SESSION_TOKEN_REQUIRED -> withSessionToken(wrapper)
        }
        return withOrderId(newWrapper)
    }

    private fun withOrderId(wrapper: RequestInfo): RequestInfo {
        val request = wrapper.request
        val url = request.url
        // Only an existing orderId parameter is replaced with the customer order id. A URL without
        // one is returned as it is, and no parameter is added.
        return url.queryParameter("orderId")
            ?.let { _ ->
                val tempOrderId = authenticator.state.customerOrderId.toString()
                val newUrl = url.newBuilder().setQueryParameter("orderId", tempOrderId).build()
                return RequestInfo { request.newBuilder().url(newUrl).build() }
            }
            ?: wrapper
    }

    private fun withSessionToken(request: RequestInfo) = withAuthToken(request)

    private fun withOptionalToken(request: RequestInfo) =
        if (authenticator.isLoggedOut)
            withUnauthenticatedHeader(request)
        else
            withAuthToken(request)

    private fun withUnauthenticatedHeader(wrapper: RequestInfo): RequestInfo =
        if (wrapper.policy.tokenType.isTypeNone)
            wrapper
        else RequestInfo {
            wrapper.request.newBuilder()
                .header("Authorization", "Bearer unauthenticated")
                .build()
        }

    private fun withAuthToken(wrapper: RequestInfo): RequestInfo {
        val policy = wrapper.policy
        val type = policy.tokenTransport
        // An explicit token on the policy wins over a signing token fetched for the policy's token
        // type. If neither exists, the request is left unchanged.
        val tokenString = policy.token ?: authenticator.getSigningToken(policy.tokenType)?.token
        return if (tokenString != null)
            RequestInfo { applyAuthHeader(wrapper.request.newBuilder(), type, tokenString).build() }
        else
            wrapper
    }

    /**
     * header() replaces any earlier header of the same name rather than adding a second one.
     */
    private fun applyAuthHeader(builder: Request.Builder, type: TokenTransport, tokenString: String) = builder.apply {
        when (type) {
            TokenTransport.AUTHORIZATION -> header("Authorization", "Bearer $tokenString")
            TokenTransport.X_WTR_TOKEN -> header("x-wtr-token", tokenString)
        }
    }
}
