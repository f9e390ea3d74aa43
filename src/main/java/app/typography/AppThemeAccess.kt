package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import theme.AppThemeColors
import theme.AppThemeTypography as AppTypography

object AppThemeAccess {
  val appColors: AppThemeColors
    @Composable
    @ReadOnlyComposable
    get() {
      // Outside any AppTheme this returns the light colours, the theme's default.
      return theme.AppTheme.colors
    }

  val appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() {
      return theme.AppTheme.typography
    }

  /** The same text styles, under the name the landing screen reads. */
  val typography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography
}
