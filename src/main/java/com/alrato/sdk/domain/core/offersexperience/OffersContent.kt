/*
 * Holds an optional image URL and HTML description for offers content.
 */
package com.alrato.sdk.domain.core.offersexperience

import com.alrato.sdk.domain.core.mitatra.Html

internal data class OffersContent(
    val imageUrl: String? = null,
    val description: Html.Block? = null
)
