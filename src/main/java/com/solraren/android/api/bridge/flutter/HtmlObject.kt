/*
 * Holds optional content text and a line count, null when absent.
 */
package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.Serializable

@Serializable
data class HtmlObject(
    val content: String? = null,
    val lines: Int? = null
)
