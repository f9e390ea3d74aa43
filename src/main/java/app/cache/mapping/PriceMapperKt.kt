/*
 * Converts prices between their remote, cached and domain forms, passing the currency along as its
 * enum name string.
 */
package app.cache.mapping

import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.search.client.model.response.RemotePrice

// helpers to convert remote, cached and domain models for price
internal fun Price?.orEmpty() = this ?: Price()

internal fun Price.priceToCached() =
    CachedPrice.fromAmountAndCode(this.amount, this.currencyCode.name)

/**
 * A missing cached currency code reaches Price.of as a null name, as it does for remote prices.
 */
internal fun CachedPrice.cachedToPrice() =
    Price.of(this.amount, this.currencyCode?.name)

internal fun RemotePrice.remoteToPrice() =
    Price.of(this.amount, this.currencyCode?.name)
