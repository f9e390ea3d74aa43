/*
 * Converts domain advert details to the UI model, flattening the cta object into separate label
 * text and url link fields.
 */
package homepage

import com.alrato.sdk.domain.core.content.ChristmasAdvertDetails

internal fun ChristmasAdvertDetails.mapToUiDetails(): UiChristmasAdvertDetails =
    UiChristmasAdvertDetails(
        name = name,
        header = header,
        ctaText = cta.label,
        ctaLink = cta.url,
        thumbnailUrl = thumbnailUrl,
        videoUrl = videoUrl,
    )
