/*
 * Pairs a nullable message string with a nullable type string.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyFailure(
    val message: String?,
    val type: String?,
)
