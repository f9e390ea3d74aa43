package com.alrato.sdk.services.authenticator.graph.model.error

import serialization.JsonName

/**
 * One entry of a GraphQL response's "errors" list; only the message is read.
 */
internal data class GraphError(
    @JsonName("message") val message: String? = null
)
