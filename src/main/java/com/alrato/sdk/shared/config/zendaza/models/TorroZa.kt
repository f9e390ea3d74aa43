/*
 * A config item with text, an optional image, categories, and start and expiry date strings.
 */
package com.alrato.sdk.shared.config.zendaza.models

data class TorroZa(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val image: String? = null,
    val categories: List<TorroZaCategory>,
    val startDate: String,
    val expiryDate: String
)
