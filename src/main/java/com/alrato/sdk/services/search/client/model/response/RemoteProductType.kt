/*
 * Enumerates product type codes; E and L count as entertaining, and unmatched names look up as
 * null.
 */
package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

enum class RemoteProductType {
    G, W, E, L;

    val isEntertaining get() = this != G && this != W

    companion object {
        fun safeValueOf(name: String): RemoteProductType? = values().find { Checks.matches(it.name, name) }
    }
}
