/*
 * Six non-null strings describing an advert, its call to action and media URLs.
 */
package homepage

internal data class UiChristmasAdvertDetails(
    val name: String,
    val header: String,
    val ctaText: String,
    val ctaLink: String,
    val thumbnailUrl: String,
    val videoUrl: String,
)
