package app.fennolia.model

import androidx.compose.ui.graphics.Color

/**
 * A seasonal theme for the home screen's highlights card: its texts, the link its call to action
 * opens, its three colours and its background image.
 */
data class ThemeColors(
    val name: String,
    val description: String,
    val cta: String,
    val ctaDeeplink: String,
    val background: Color,
    val title: Color,
    val text: Color,
    val backgroundImageUrl: String,
)
