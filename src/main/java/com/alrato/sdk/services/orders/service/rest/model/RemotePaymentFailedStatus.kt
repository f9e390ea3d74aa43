/*
 * Carries whether a failed payment is resolved and whether another payment attempt is allowed.
 */
package com.alrato.sdk.services.orders.service.rest.model

data class RemotePaymentFailedStatus(val resolved: Boolean, val paymentAttemptAllowed: Boolean)
