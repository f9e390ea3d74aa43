/*
 * Maps any failure from an offer request onto one of two OfferException cases, so callers can
 * branch on expiry without inspecting the raw error.
 */
package com.alrato.sdk.services.offersexperience.model.exceptions

import com.alrato.sdk.shared.exceptions.ClientException

/**
 * Represents an error returned by an offer request; a 409 response means the offer has expired.
 */
sealed class OfferException : Exception() {

    object ExpiredOfferException : OfferException()

    class RequestFailedException(val throwable: Throwable) : OfferException()

    companion object {
        /**
         * Only a ClientException with status 409 yields the shared ExpiredOfferException object; a
         * ClientException with any other status, such as 404, or any other throwable is wrapped in
         * a new RequestFailedException that keeps the cause.
         */
        fun of(throwable: Throwable): OfferException {
            return when {
                (throwable is ClientException) -> {
                    when {
                        (throwable.statusCode == 409) -> {
                            ExpiredOfferException
                        }
                        else -> {
                            RequestFailedException(throwable)
                        }
                    }
                }
                else -> {
                    RequestFailedException(throwable)
                }
            }
        }
    }
}
