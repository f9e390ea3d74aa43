package com.alrato.sdk.domain.core.valtavia.transformers

import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaPricingTier
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaSubscriptionStatus
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaUnappliedOrders
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaUnappliedOrdersAction
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaUnappliedOrdersMessage
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaPricingTierResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaStatusResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaUnappliedOrdersActionResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaUnappliedOrdersMessageResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaUnappliedOrdersResponse
import com.alrato.sdk.services.search.client.model.response.RemoteCurrencyCode
import com.alrato.sdk.services.search.client.model.response.RemotePrice

import java.time.OffsetDateTime

/**
 * When safeValueOf returns null, the status becomes NOT_AVAILABLE instead of failing.
 */
fun RemoteValtaViaStatusResponse.toDomain(): ValtaViaStatus = with(ValtaViaStatus.safeValueOf(this.status)) {
    this ?: ValtaViaStatus.NOT_AVAILABLE
}

fun List<RemoteValtaViaPricingTierResponse>.toDomain(): List<ValtaViaPricingTier> = map { it.toDomain() }

/**
 * Reached from outside only through the list overload, so one tier missing any asserted field
 * makes the whole list conversion throw NullPointerException.
 */
private fun RemoteValtaViaPricingTierResponse.toDomain(): ValtaViaPricingTier = ValtaViaPricingTier(
    id = this.priceId!!,
    price = RemotePrice(amount = this.amount!!, currencyCode = this.currencyCode?.let { RemoteCurrencyCode.safeValueOf(it) } ?: RemoteCurrencyCode.GBP),
    displayPrice = this.displayPrice!!,
    title = this.title!!,
    savings = this.savings!!,
    description = this.description!!,
    evvaViaId = this.evvaViaId!!,
)

fun RemoteValtaViaResponse.toDomain(): ValtaViaInfo = ValtaViaInfo(
    nextRenewal = OffsetDateTime.parse(this.nextRenewal),
    subscriptionLength = this.subscriptionLength,
    subscriptionFee = this.subscriptionFee,
    subscriptionStatus = ValtaViaSubscriptionStatus.safeValueOf(this.status, this.autoRenew),
    price = this.price.toFloat(),
    unappliedOrders = unappliedOrders?.toDomain(),
    previousRenewal = OffsetDateTime.parse(this.previousRenewal),
    autoRenew = autoRenew,
    passType = this.passType,
    refundableDisplayText = this.refundableDisplayText
)

fun RemoteValtaViaUnappliedOrdersResponse.toDomain(): ValtaViaUnappliedOrders = ValtaViaUnappliedOrders(
    message = message?.toDomain()!!,
    action = action?.toDomain()!!,
)

fun RemoteValtaViaUnappliedOrdersMessageResponse.toDomain(): ValtaViaUnappliedOrdersMessage = ValtaViaUnappliedOrdersMessage(
    title = title,
    body = body,
)

fun RemoteValtaViaUnappliedOrdersActionResponse.toDomain(): ValtaViaUnappliedOrdersAction = ValtaViaUnappliedOrdersAction(
    title = title,
    link = link,
)
