package com.alrato.sdk.services.search.model

/**
 * Holds a meal deal category and line numbers
 */
data class TorroZaCategory(
        val title: String,
        val text: String? = null,
        val lineNumbers: List<String>
)
