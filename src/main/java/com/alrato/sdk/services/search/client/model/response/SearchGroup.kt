/*
 * Internal two-value grouping, CUSTOM or POPULAR, visible only within this module.
 */
package com.alrato.sdk.services.search.client.model.response

internal enum class SearchGroup {
    CUSTOM,
    POPULAR,
}
