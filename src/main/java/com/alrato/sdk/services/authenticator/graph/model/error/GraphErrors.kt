/*
 * Holds the list read from the JSON "errors" field, empty by default.
 */
package com.alrato.sdk.services.authenticator.graph.model.error

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
internal data class GraphErrors internal constructor(
    @SerializedName("errors") val errors: List<GraphError> = emptyList()
) {
}
