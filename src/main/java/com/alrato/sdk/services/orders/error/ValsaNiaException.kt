/*
 * Classifies failures from the instant check-out call into ValsaNiaException cases. Only a
 * Retrofit HttpException gets detailed mapping: the listed status codes collapse to BadRequest, a
 * 409 has its body parsed as an ErrorResponse and its code string mapped to a specific case, and
 * everything else is wrapped in RequestFailed with the original throwable.
 */
package com.alrato.sdk.services.orders.error

import app.datetime.GsonHelper
import app.extensions.readBodyText
import app.order.error.ErrorResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * Represents an error on the instant check-out.
 */
sealed class ValsaNiaException : Exception() {
    /**
     * The only case carrying data; every other case is a stateless object, so each exists as one
     * shared instance.
     */
    class RequestFailed(private val throwable: Throwable) : ValsaNiaException()

    object InvalidPromoCodeOrVoucher : ValsaNiaException()
    object PaymentFailed : ValsaNiaException()
    object TooLateToAmend : ValsaNiaException()
    object BadRequest : ValsaNiaException()
    object Forbidden : ValsaNiaException()
    object OrderUpdated : ValsaNiaException()
    object PaymentCardExpired : ValsaNiaException()
    object NoLongerAmending : ValsaNiaException()
    object AddedGiftCardDuringAmend : ValsaNiaException()
    object AddedVoucherDuringAmend : ValsaNiaException()
    object TraApprovalRevoked : ValsaNiaException()

    companion object {
        // HTTP status codes that are all reported as BadRequest
        private val errorCodes = listOf(
            400,
            401,
            404,
            500,
            502,
            503
        )

        ////////
        //
        // Extract values from throwable
        //
        ////////
        @Throws(IOException::class)
        fun fromThrowable(throwable: Throwable): ValsaNiaException {
            // Make sure it's a Retrofit HttpException
            if (throwable is HttpException) {
                // An HttpException without a response cannot be classified further, so it is
                // wrapped as a plain request failure.
                val response = throwable.response() ?: return RequestFailed(throwable)
                // For example 503 maps to BadRequest, 409 goes on to body inspection, and 422 is
                // wrapped in RequestFailed.
                return when (response.code()) {
                    in errorCodes -> BadRequest
                    409 -> {
                        // A missing body becomes an empty string before it is handed to Gson.
                        val errorString = response.readBodyText().orEmpty()
                        val errorDetails = GsonHelper.fromJson(
                            errorString,
                            ErrorResponse::class.java
                        )
                        // Several codes share one case, for example 136 and 137 both give
                        // OrderUpdated; any unlisted code keeps the original throwable in
                        // RequestFailed.
                        when (errorDetails.code) {
                            "ORDER_ORCHESTRATION_080" -> TooLateToAmend
                            "ORDER_ORCHESTRATION_123" -> AddedGiftCardDuringAmend
                            "ORDER_ORCHESTRATION_091" -> InvalidPromoCodeOrVoucher
                            "ORDER_ORCHESTRATION_124" -> AddedVoucherDuringAmend
                            "ORDER_ORCHESTRATION_117" -> NoLongerAmending
                            "ORDER_ORCHESTRATION_129" -> PaymentCardExpired
                            "ORDER_ORCHESTRATION_108" -> BadRequest
                            "ORDER_ORCHESTRATION_109" -> BadRequest
                            "ORDER_ORCHESTRATION_111" -> BadRequest
                            "ORDER_ORCHESTRATION_136" -> OrderUpdated
                            "ORDER_ORCHESTRATION_137" -> OrderUpdated
                            // Payment Failed
                            "ORDER_ORCHESTRATION_013" -> PaymentFailed

                            "ORDER_ORCHESTRATION_127" -> TraApprovalRevoked

                            "ORDER_ORCHESTRATION_008" -> Forbidden
                            "ORDER_ORCHESTRATION_004" -> Forbidden
                            "ORDER_ORCHESTRATION_012" -> Forbidden
                            else -> RequestFailed(throwable)
                        }
                    }
                    else -> RequestFailed(throwable)
                }
            } else {
                // Any throwable that is not an HttpException, including an IOException, is wrapped
                // as it is.
                return RequestFailed(throwable)
            }
        }
    }
}
