package com.alrato.sdk.services.authenticator.graph.model.error

import com.google.gson.annotations.SerializedName

/**
 * One entry of a GraphQL response's "errors" list; only the message is read.
 */
internal data class GraphError(
    @SerializedName("message") val message: String? = null
)
