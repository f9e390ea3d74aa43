/*
 * Holds one nullable Boolean, slotTypeValid, read from a GraphQL response.
 */
package com.alrato.sdk.graphql.fragment

data class CheckoutReadiness(
    val slotTypeValid: Boolean?,
)
