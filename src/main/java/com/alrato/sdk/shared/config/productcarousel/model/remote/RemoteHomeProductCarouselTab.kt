/*
 * Raw tab entry as received, with the type kept as an unparsed string.
 */
package com.alrato.sdk.shared.config.productcarousel.model.remote

public data class RemoteHomeProductCarouselTab(
    val name: String,
    val type: String,
    val categoryId: String?,
    val collectionId: String?,
    val promotionId: String?,
)
