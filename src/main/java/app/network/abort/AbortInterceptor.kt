package app.network.abort

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

abstract class AbortInterceptor : Interceptor {
    companion object {}

    enum class AbortErrorCode {
        INTERNAL_HTTP_ERROR_CODE, INTERNAL_HTTP_INTERRUPT_EXCEPTION_CODE, INTERNAL_NETWORK_EXCEPTION_CODE;

        /**
         * Codes follow declaration order: 1000, 1001, 1002. Reordering or inserting constants
         * changes them. All sit outside the standard HTTP status range.
         */
        operator fun invoke(): Int = ordinal + 1000
    }

    /**
     * This method abort a http request.
     * The reason of aborting will be included in the error message.
     *
     * @param chain the Interceptor chain
     * @param reason reason of aborting request
     * @param code error code for the abort.
     */
    protected fun abortRequest(
        chain: Interceptor.Chain,
        reason: String?,
        code: Int = AbortErrorCode.INTERNAL_HTTP_ERROR_CODE(),
    ): Response =
        Response.Builder()
            .code(code)
            .protocol(Protocol.HTTP_2)
            .message(reason ?: "abortRequest: Empty reason")
            .request(chain.request())
            .body("This request is aborted.".toResponseBody("application/json".toMediaType()))
            .build()
}
