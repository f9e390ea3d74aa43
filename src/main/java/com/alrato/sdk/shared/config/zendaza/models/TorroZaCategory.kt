/*
 * A TorroZa category with a title, optional text and line-number strings.
 */
package com.alrato.sdk.shared.config.zendaza.models

data class TorroZaCategory(
    val title: String,
    val text: String? = null,
    val lineNumbers: List<String>
)
