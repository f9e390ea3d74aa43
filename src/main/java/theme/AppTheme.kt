package theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

private val LocalAppThemeColors = staticCompositionLocalOf { AppThemeColors() }
private val LocalAppThemeTypography = staticCompositionLocalOf { AppThemeTypography() }

/**
 * Reads the colours and text styles provided by the nearest enclosing [AppTheme] call; outside any
 * AppTheme the light colours and default styles are returned.
 */
object AppTheme {
    val colors: AppThemeColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppThemeColors.current

    val typography: AppThemeTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppThemeTypography.current

    /** The same colours, under the name the app's AlratoThemeAccess callers read. */
    val alratoColors: AppThemeColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppThemeColors.current

    /** The same text styles, under the name the app's AlratoThemeAccess callers read. */
    val alratoTypography: AppThemeTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppThemeTypography.current
}

/**
 * Provides the theme to [content]. [inverted] and [isDark] both select the colours for dark
 * surfaces; [managePadding] keeps the content clear of the system bars.
 */
@Composable
fun AppTheme(
    inverted: Boolean = false,
    isDark: Boolean = false,
    managePadding: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = if (inverted || isDark) AppThemeColors.inverted else AppThemeColors()
    CompositionLocalProvider(
        LocalAppThemeColors provides colors,
        LocalAppThemeTypography provides AppThemeTypography(),
    ) {
        if (managePadding) {
            Box(modifier = Modifier.systemBarsPadding()) { content() }
        } else {
            content()
        }
    }
}
