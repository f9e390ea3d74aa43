/*
 * Converts quantities between the cached, remote and domain models in every direction, passing the
 * amount and unit name to each model's factory.
 */
package com.alrato.sdk.domain.core.product

import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity

// Cached -> Remote, Domain

fun CachedQuantity.toRemote(): RemoteQuantity = RemoteQuantity.of(this.amount, this.uom?.name)

/**
 * Via Quantity.of, a null amount becomes 0 and a unit name matching no entry becomes C62.
 */
fun CachedQuantity.toDomain(): Quantity = Quantity.of(this.amount, this.uom?.name)

// Domain -> Remote, Cached

fun Quantity.toCached(): CachedQuantity = CachedQuantity.fromAmountAndUom(
    this.amount,
    this.unitsOfMeasure.name
)

fun Quantity.toRemote(): RemoteQuantity = RemoteQuantity.of(this.amount, this.unitsOfMeasure.name)

// Remote -> Domain, Cached

fun RemoteQuantity.toDomain(): Quantity = Quantity.of(this.amount, this.uom?.name)

/**
 * A null remote uom reaches the cached factory as a null name.
 */
fun RemoteQuantity.toCached(): CachedQuantity = CachedQuantity.fromAmountAndUom(
    this.amount,
    this.uom?.name
)
