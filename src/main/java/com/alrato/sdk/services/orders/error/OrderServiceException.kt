/*
 * Typed order-service failures, each pairing the raw message with a FailureReason so callers can
 * switch on errorType instead of on exception classes.
 */
package com.alrato.sdk.services.orders.error

import app.order.error.FailureReason

sealed class OrderServiceException(message: String?) : Exception(message) {

    data class OrderLeadTimeException(override val message: String?) : OrderServiceException(message) {
        override val errorType = FailureReason.LEAD_TIME
    }

    data class OrderCutoffExpiredException(override val message: String?) : OrderServiceException(message) {
        override val errorType = FailureReason.CUTOFF_EXPIRED
    }

    data class OrderCutoffConflictException(override val message: String?) : OrderServiceException(message) {
        override val errorType = FailureReason.CUTOFF_CONFLICT
    }

    /**
     * Not-found and no-more-results default their message to an empty string, since the factory
     * raises both without passing a message.
     */
    data class OrderNotFoundException(override val message: String? = "") : OrderServiceException(message) {
        override val errorType = FailureReason.NOT_FOUND
    }

    data class OrdersNoMoreResultsException(override val message: String? = "") : OrderServiceException(message) {
        override val errorType = FailureReason.NO_MORE_RESULTS
    }

    data class OrderGenericException(override val message: String?) : OrderServiceException(message) {
        override val errorType = FailureReason.GENERIC
    }

    /**
     * All six subclasses override this with their own reason; GENERIC is the value of the open
     * declaration itself.
     */
    open val errorType = FailureReason.GENERIC
}
