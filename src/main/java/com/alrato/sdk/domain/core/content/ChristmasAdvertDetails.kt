package com.alrato.sdk.domain.core.content

import com.alrato.sdk.domain.core.slots.ContentCta

/**
 * Response model representing the details of the Christmas Advert
 * @property position - Position of the advert in the list of adverts
 * @property header - Header of the advert
 * @property cta - CTA of the advert
 * @property thumbnailUrl - A URL to the thumbnail image of the advert
 * @property videoUrl - A URL to the video of the advert
 */
data class ChristmasAdvertDetails(
    val name: String,
    val position: Int,
    val header: String,
    val cta: ContentCta,
    val thumbnailUrl: String,
    val videoUrl: String,
)
