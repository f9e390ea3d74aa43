/*
 * Derives a subscription state from a status string and the auto-renew flag.
 */
package com.alrato.sdk.domain.core.valtavia.model

enum class ValtaViaSubscriptionStatus {
	ACTIVE,
	RENEWAL_CANCELLED,
	PAYMENT_FAILED;

	fun isActive() = this == ACTIVE

	fun isPaymentFailed() = this == PAYMENT_FAILED

	fun isRenewalCancelled() = this == RENEWAL_CANCELLED

	companion object {
		/**
		 * "active" with autoRenew false gives RENEWAL_CANCELLED; any other string, even
		 * "RENEWAL_CANCELLED", gives ACTIVE.
		 */
		fun safeValueOf(status: String, autoRenew: Boolean) = when {
			status.equals("PAYMENT_FAILED", true) -> PAYMENT_FAILED
			status.equals("ACTIVE", true) && !autoRenew -> RENEWAL_CANCELLED
			else -> ACTIVE
		}
	}
}
