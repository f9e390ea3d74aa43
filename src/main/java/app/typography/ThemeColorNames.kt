package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's theme under the name app.typography.AppTheme: AppTheme.colors / AppTheme.typography. */
typealias AppTheme = theme.AppTheme

/** Provides the app's theme to [content]; [darkTheme] selects the colours for dark surfaces. */
@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    theme.AppTheme(isDark = darkTheme, content = content)
}

/*
 * Named colours for single uses, taken from the palette of ColorTokens; names that differ only by
 * case from one here stand in ThemeColorNamesLower.kt (one file cannot hold both on the JVM).
 */
val BodyTextColor = ColorTokens.primaryText
val PrimaryTextColor = ColorTokens.primaryText
val ScreenBackgroundColor = ColorTokens.screenBackground
val DefaultBackgroundColor = ColorTokens.background
val CardBackgroundColor = ColorTokens.cardBackground
val PressedBackgroundColor = ColorTokens.colorMLower
val DividerColor = ColorTokens.divider
val IconTintColor = ColorTokens.iconTint
val OfferTextColor = ColorTokens.savingsText
val OnImageTextColor = Color(0xFFFFFFFF)
val ImageOverlayColor = Color(0x33000000)
val GradientOverlayColor = Color(0x99000000)
val PillBackgroundColor = Color(0xFFFFFFFF)
val PillContentColor = ColorTokens.primaryText
val ChipColor = ColorTokens.colorBUpper
val PressedChipColor = ColorTokens.colorMLower
val ChipTextColor = ColorTokens.primaryText
val ColorBLower = ColorTokens.colorBLower
val ColorOLower = ColorTokens.colorOLower
val ColorVLower = ColorTokens.colorVLower
val ColorGradientEnd = ColorTokens.colorGradientEnd
