/*
 * Turns order failures, either a GraphQL OrderFailure or a thrown error, into
 * OrderServiceException subclasses. Both entry points funnel into parseException, which reads the
 * message as an OrdersError JSON body and, for a 409 type, picks a subclass by its error code. Any
 * throw during that parsing falls back to matching the raw message text.
 */
package com.alrato.sdk.services.orders.error

import app.datetime.GsonHelper
import app.logging2.Logger
import app.order.error.isNotFoundError
import app.order.error.isOutOfBoundsError
import com.alrato.sdk.graphql.fragment.OrderFailure
import com.alrato.sdk.services.orders.error.OrderServiceException.OrderCutoffConflictException
import com.alrato.sdk.services.orders.error.OrderServiceException.OrderCutoffExpiredException
import com.alrato.sdk.services.orders.error.OrderServiceException.OrderGenericException
import com.alrato.sdk.services.orders.error.OrderServiceException.OrderLeadTimeException
import com.alrato.sdk.services.orders.error.OrderServiceException.OrderNotFoundException
import com.alrato.sdk.services.orders.error.OrderServiceException.OrdersNoMoreResultsException
import com.alrato.sdk.shared.exceptions.ClientException

object OrderServiceExceptionFactory {

    private fun parseException(type: String?, message: String?): OrderServiceException {
        try {
            val orderError = GsonHelper.fromJson(message!!, OrdersError::class.java)
            // The type string must parse as a number; for example type "409" with a lead-time code
            // gives OrderLeadTimeException, while type "500" gives OrderGenericException whatever
            // the code is.
            return if (type?.toInt() == 409) {
                return when {
                    orderError.code.isLeadTimeError() -> {
                        OrderLeadTimeException(message)
                    }

                    orderError.code.isCutoffExpiredError() -> {
                        OrderCutoffExpiredException(message)
                    }

                    orderError.code.isCutoffConflictError() -> {
                        OrderCutoffConflictException(message)
                    }

                    else -> OrderGenericException(message)
                }
            } else {
                OrderGenericException(message)
            }
        } catch (e: Exception) {
            Logger.error("OrdersErrorsFactory", e, "Exception caught while trying to parse exception.")
            // Reached when the message is null, when parsing it as OrdersError throws, or when the
            // type is not numeric; out-of-bounds is checked before not-found, so a message
            // matching both becomes OrdersNoMoreResultsException.
            return when {
                isOutOfBoundsError(message) -> OrdersNoMoreResultsException()
                isNotFoundError(message) -> OrderNotFoundException()
                else -> OrderGenericException(message)
            }
        }
    }

    fun fromFailure(failure: OrderFailure?): OrderServiceException {
        return parseException(failure?.type, failure?.message)
    }

    /**
     * A ClientException message is parsed with an empty type, which cannot convert to Int, so it
     * always ends in the message-text fallback; any other throwable becomes OrderGenericException
     * directly.
     */
    fun fromThrowable(throwable: Throwable): OrderServiceException {
        return when (throwable) {
            is ClientException -> parseException("", throwable.message)
            else -> OrderGenericException(throwable.message)
        }
    }
}
