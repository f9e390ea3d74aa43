package app.input.touch

import androidx.compose.ui.graphics.Color
import theme.AppThemeColors

/**
 * The colours of a feedback card: [Light] sits on a light screen, [Dark] on a dark or coloured
 * one. Both take the theme's colours.
 */
sealed class FeedbackCardColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconTint: Color,
) {
    class Light(colors: AppThemeColors = AppThemeColors()) :
        FeedbackCardColors(colors.cardBackground, colors.textPrimary, colors.primary)

    class Dark(colors: AppThemeColors = AppThemeColors()) :
        FeedbackCardColors(colors.primary, colors.textInverse, colors.textInverse)
}
