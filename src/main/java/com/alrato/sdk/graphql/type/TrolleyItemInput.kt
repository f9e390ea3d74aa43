/*
 * GraphQL input describing one trolley line; every field defaults to Absent, so callers set only
 * what they need.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are left out of the request, while Optional.Present(null) sends an explicit null.
 */
data class TrolleyItemInput(
    val canSubstitute: Optional<Boolean?> = Optional.Absent,
    val lineNumber: Optional<String?> = Optional.Absent,
    val noteToShopper: Optional<String?> = Optional.Absent,
    val personalisedMessage: Optional<String?> = Optional.Absent,
    val productId: Optional<String?> = Optional.Absent,
    val quantity: Optional<QuantityInput?> = Optional.Absent,
    val recipeId: Optional<String?> = Optional.Absent,
    val reservedQuantity: Optional<Double?> = Optional.Absent,
    val trolleyItemId: Optional<Int?> = Optional.Absent
)
