/*
 * Models one trolley line with its product, substitution settings, shopper note, personalised
 * message, quantities and pricing.
 */
package com.alrato.sdk.domain.core.trolley

import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity

data class TrolleyItem(
    val lineNumber: String,
    val productId: String?,
    val trolleyItemId: Int,
    val canSubstitute: Boolean,
    val substitutionsProhibited: Boolean,
    val noteToShopper: String?,
    val personalisedMessage: String?,
    val maxPersonalisedMessageLength: Int,
    val quantity: Quantity,
    val reservedQuantity: Float?,
    val totalPrice: Price?,
    val triggeredPromotions: List<String>?,
    val untriggeredPromotions: List<String>?,
)
