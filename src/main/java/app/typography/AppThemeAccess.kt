package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppThemeAccess {
  val appColors: ColorScheme
    @Composable
    @ReadOnlyComposable
    get() {
      // Outside any AppTheme this returns defaultLightScheme, the provider's default.
      return schemeProvider.current
    }

  val appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() {
      return LocalTypography.current
    }
}
