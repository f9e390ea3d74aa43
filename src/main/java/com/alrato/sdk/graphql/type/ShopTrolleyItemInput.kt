/*
 * Pairs an item id with a QuantityInput; both fields must be given, as neither has a default.
 */
package com.alrato.sdk.graphql.type

data class ShopTrolleyItemInput(
    val itemId: Int,
    val quantity: QuantityInput
)
