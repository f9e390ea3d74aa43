/*
 * Carries the texts, call-to-action, image URL and colour strings of a seasonal banner.
 */
package app.banner

data class SeasonalBannerContent(
    val title: String,
    val description: String,
    val ctaText: String,
    val ctaDeeplink: String,
    val imageUrl: String,
    val backgroundColor: String,
    val titleColor: String,
    val textColor: String,
)
