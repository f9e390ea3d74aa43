/*
 * Holds an error's status, error and message, all as non-null strings.
 */
package com.alrato.sdk.shared.graphql.apollo.model

data class GraphErrorResponse(
    val status: String,
    val error: String,
    val message: String,
)
