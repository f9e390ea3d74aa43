package app.typography

import androidx.compose.runtime.Composable

/** The app's theme: the colours and text styles of theme.AppTheme, read as AlratoTheme.colors / .typography. */
typealias AlratoTheme = theme.AppTheme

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
