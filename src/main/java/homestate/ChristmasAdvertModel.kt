package homestate

import com.alrato.sdk.domain.core.content.ChristmasAdvertDetails
import homepage.UiChristmasAdvertDetails

/**
 * The UI copy of the advert details, with the call to action split into its text and link.
 */
internal fun ChristmasAdvertDetails.toChristmasAdvertModel(): UiChristmasAdvertDetails =
    UiChristmasAdvertDetails(
        name = name,
        header = header,
        ctaText = cta.label,
        ctaLink = cta.url,
        thumbnailUrl = thumbnailUrl,
        videoUrl = videoUrl,
    )
