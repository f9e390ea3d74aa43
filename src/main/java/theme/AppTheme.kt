package theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.typography.ColorTokens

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
 * surfaces; [managePadding] keeps the content clear of the system bars. The material and material3
 * parts inside take the same primary and secondary (res/values/themes.xml's AppTheme for the views:
 * #154734 and #0B6C37 under white; on dark surfaces the light green under #333333), and the text
 * style they provide is left at the default the screens were laid out with.
 */
@Composable
fun AppTheme(
    inverted: Boolean = false,
    isDark: Boolean = false,
    managePadding: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = if (inverted || isDark) AppThemeColors.inverted else AppThemeColors()
    val secondary = if (inverted || isDark) colors.secondaryBrand else ColorTokens.accentColor
    androidx.compose.material.MaterialTheme(
        colors = lightColors(primary = colors.primary, onPrimary = colors.textInverse, secondary = secondary, onSecondary = colors.textInverse),
    ) {
        MaterialTheme(
            colorScheme = lightColorScheme(primary = colors.primary, onPrimary = colors.textInverse, secondary = secondary, onSecondary = colors.textInverse),
        ) {
            CompositionLocalProvider(
                LocalAppThemeColors provides colors,
                LocalAppThemeTypography provides AppThemeTypography(),
                androidx.compose.material.LocalTextStyle provides TextStyle.Default,
                androidx.compose.material3.LocalTextStyle provides TextStyle.Default,
            ) {
                if (managePadding) {
                    Box(modifier = Modifier.systemBarsPadding()) { content() }
                } else {
                    content()
                }
            }
        }
    }
}
