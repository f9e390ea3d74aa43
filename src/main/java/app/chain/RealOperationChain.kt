/*
 * Runs a list of ChainInterceptor operations in order around one OkHttp chain. Each proceed hands
 * the operation at the current index a new wrapper that points at the next index and carries the
 * given RequestInfo. The OkHttp chain and the operation list are shared by every wrapper.
 */
package app.chain

import app.network.interceptors.ChainInterceptor
import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import okhttp3.Interceptor
import okhttp3.Response
import state.RequestInfo

class RealOperationChain(
    private val chain: Interceptor.Chain,
    private val operations: List<ChainInterceptor>,
    private val index: Int,
    override val wrapper: RequestInfo,
) : ChainInterceptor.ChainWrapper {
    @Throws(SigningTokenException::class)
    override fun proceed(wrapper: RequestInfo): Response {
        // Throws IllegalStateException once the index is past the last operation.
        check(index < operations.size)
        val operation: ChainInterceptor = operations[index]
        return operation.intercept(next(index + 1, wrapper))
    }

    fun next(index: Int, wrapper: RequestInfo): RealOperationChain {
        return RealOperationChain(
            this.chain,
            this.operations,
            index,
            wrapper
        )
    }

    override fun chain(): Interceptor.Chain {
        return this.chain
    }
}
