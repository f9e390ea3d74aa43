package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import theme.AppTheme
import theme.AppThemeColors
import theme.AppThemeTypography

/**
 * The theme as the UI kit's buttons and the app's screens read it: theme.AppTheme's colours and text styles, with
 * primaryText the label on a primary button's fill (AppTheme's textInverse) and secondary a secondary button's fill
 * (the background), where AppTheme's primaryText is body text on the background and its secondary a secondary text.
 */
object AlratoTheme {
    val colors: AppThemeColors
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.run { copy(primaryText = textInverse, secondary = background) }

    val typography: AppThemeTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.typography

    /** The same colours, under the name the app's screens read. */
    val alratoColors: AppThemeColors
        @Composable
        @ReadOnlyComposable
        get() = colors

    /** The same text styles, under the name the app's screens read. */
    val alratoTypography: AppThemeTypography
        @Composable
        @ReadOnlyComposable
        get() = typography
}

/** Reads the nearest theme's colours and text styles, as AlratoTheme does. */
typealias ThemeAccess = theme.AppTheme

/** The theme as the app's screens read it: AlratoThemeAccess.colors / .typography, or .alratoColors / .alratoTypography. */
typealias AlratoThemeAccess = theme.AppTheme

/** Provides the app's theme to [content]; [isDark] selects the colours for dark surfaces. */
@Composable
fun AlratoTheme(
    isDark: Boolean = false,
    content: @Composable () -> Unit,
) {
    theme.AppTheme(isDark = isDark, content = content)
}
