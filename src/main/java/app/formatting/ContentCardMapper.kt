/*
 * Maps SDK content-card domain models to the app's UI card models. It also turns SDK colour and
 * theme values into Compose colours.
 */
package app.formatting

import androidx.compose.ui.graphics.Color
import app.content2.ContentCardFallbacks
import app.contentcards.UiContentCard
import app.contentcards.SmallCardModel
import app.typography.colorBLower
import app.typography.colorCLower
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.content.ContentCard
import com.alrato.sdk.domain.core.content.SmallContentCard
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme

/**
 * Alpha is left to the Color default, so the result is fully opaque.
 */
fun ColorRgb.toComposeColor() = Color(red = red, green = green, blue = blue)

/**
 * The when is used as an expression over the enum, so a new ContentTheme value will not compile
 * until it gets a branch here.
 */
fun ContentTheme.toThemeBackground(): Color = when (this) {
    ContentTheme.LIGHT -> colorBLower
    ContentTheme.DARK -> colorCLower
}

fun SmallContentCard.toSmallCardModel(): SmallCardModel = SmallCardModel(
    imageUrl = imageUrl,
    deepLink = deepLink,
    overlayText = text,
)

/**
 * A missing analytics promo name becomes an empty string. When ContentCardFallbacks has no image
 * for the fallback name, the grey colour resource is used instead. The text colour comes from the
 * theme mapping above.
 */
fun ContentCard.toContentCardModel(): UiContentCard = UiContentCard(
    imageUrl = imageUrl,
    heading = heading,
    subtitle = subtitle,
    ctaText = ctaLabel,
    deepLink = ctaUrl,
    analyticsPromoName = analyticsPromoName.orEmpty(),
    imageFallbackDrawable = ContentCardFallbacks.fallbackImageFor(imageFallbackName)
        ?: R.color.wGrey,
    offerHeading = offerHeading,
    offerTagUrl = offerTagUrl,
    disclaimer = disclaimer,
    textColor = theme.toThemeBackground(),
    backgroundColor = backgroundColor.toComposeColor(),
)
