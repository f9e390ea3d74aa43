/*
 * Declares the contract for inner interceptors: each works on a wrapper that exposes the OkHttp
 * chain and the current RequestInfo, and may throw SigningTokenException.
 */
package app.network.interceptors

import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import okhttp3.Interceptor
import okhttp3.Response
import state.RequestInfo

interface ChainInterceptor {

    @Throws(SigningTokenException::class)
    fun intercept(chain: ChainWrapper): Response

    interface ChainWrapper {
        val wrapper: RequestInfo
        fun chain(): Interceptor.Chain

        @Throws(SigningTokenException::class)
        fun proceed(wrapper: RequestInfo): Response
    }
}
