/*
 * Bundles a subscription's renewal dates, fee, price, status, auto-renew flag and pass type; only
 * unapplied orders and refundable text may be null.
 */
package com.alrato.sdk.domain.core.valtavia.model

import java.time.OffsetDateTime

data class ValtaViaInfo(
	val nextRenewal: OffsetDateTime,
	val subscriptionLength: String,
	val subscriptionFee: String,
	val subscriptionStatus: ValtaViaSubscriptionStatus,
	val price: Float,
	val unappliedOrders: ValtaViaUnappliedOrders?,
	val previousRenewal: OffsetDateTime,
	val autoRenew: Boolean,
	val passType: String,
	val refundableDisplayText: String?
)
