/*
 * Ties a GraphQL operation name and optional tag to its error.
 */
package com.alrato.sdk.shared.graphql.apollo.model

data class GraphErrorInfo(
    val operation: String,
    val tag: String?,
    val error: GraphErrorResponse,
)
