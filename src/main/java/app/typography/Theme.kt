/*
 * Runs content with one colour scheme and one typography provided to it, and dark mode overrides
 * any scheme passed in.
 */
package app.typography

import androidx.compose.runtime.Composable

@Composable
fun AppTheme(
  darkTheme: Boolean = false,
  colorScheme: ColorScheme = AppThemeAccess.appColors,
  typography: AppTypography = AppThemeAccess.appTypography,
  content: @Composable () -> Unit,
) {
  // When darkTheme is true, the colorScheme argument is ignored.
  val scheme = if (darkTheme) defaultDarkScheme else colorScheme

  androidx.compose.runtime.CompositionLocalProvider(
    schemeProvider.provides(scheme),
    LocalTypography provides typography,
  ) {
    content()
  }
}
