package com.alrato.sdk.domain.core.content

import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme

/**
 * Class representing an CMS content card
 * @property offerHeading - Additional offer heading text shown on the card
 * @property heading - Heading text of the card
 * @property subtitle - Subtitle text of the card
 * @property imageUrl - HTTP URL to the image hosted
 * @property offerTagUrl - HTTP URL to the image of the offer tag hosted
 * @property ctaLabel - Call to action text to be used on the card
 * @property ctaUrl - Call to action URL to be used on the card
 * @property disclaimer - Disclaimer text to show on the card if present
 * @property analyticsPromoName - Promo name for analytics
 *
 */
class ContentCard(
    val offerHeading: String?,
    val heading: String,
    val subtitle: String,
    val imageUrl: String,
    val offerTagUrl: String?,
    val ctaLabel: String,
    val ctaUrl: String,
    val disclaimer: String,
    val analyticsPromoName: String?,
    val imageFallbackName: String? = null,
    val theme: ContentTheme = ContentTheme.DARK,
    val backgroundColor: ColorRgb = ColorRgb(),
)
