package com.alrato.sdk.services.authenticator.graph.model.error

import serialization.JsonName

/**
 * Keeps the generated copy() internal, matching the constructor's visibility. Errors default to an
 * empty list.
 */
@ConsistentCopyVisibility
internal data class GraphErrors internal constructor(
    @JsonName("errors") val errors: List<GraphError> = emptyList()
) {
}
