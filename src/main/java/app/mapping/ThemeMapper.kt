/*
 * Builds ThemeColors from seasonal banner content, parsing its three colour strings.
 */
package app.mapping

import androidx.compose.ui.graphics.Color
import app.banner.SeasonalBannerContent
import app.fennolia.model.ThemeColors

/**
 * runCatching returns null if any colour string fails to parse, so one bad colour discards the
 * whole theme.
 */
fun SeasonalBannerContent.toColorScheme(): ThemeColors? = runCatching {
    ThemeColors(
        name = title,
        description = description,
        cta = ctaText,
        ctaDeeplink = ctaDeeplink,
        background = Color(android.graphics.Color.parseColor(backgroundColor)),
        title = Color(android.graphics.Color.parseColor(titleColor)),
        text = Color(android.graphics.Color.parseColor(textColor)),
        backgroundImageUrl = imageUrl
    )
}.getOrNull()
