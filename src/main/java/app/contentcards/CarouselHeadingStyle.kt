package app.contentcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppTheme as AppThemeAccess

/**
 * DefaultHeadingStyle carries no text style of its own.
 */
sealed interface CarouselHeadingStyle {
  /**
   * A heading style that uses a sensible default.
   */
  object DefaultHeadingStyle : CarouselHeadingStyle

  /**
   * A heading style that provides explicit constraints.
   */
  sealed interface Event : CarouselHeadingStyle {
    val textStyle: TextStyle
      @Composable get

    /**
     * @property textColor The text colour.
     */
    class Large(
      private val textColor: Color,
    ) : Event {
      /**
       * Uses the theme's heading2 and overrides only its colour.
       */
      override val textStyle @Composable get() = AppThemeAccess.typography.headingMedium.copy(color = textColor)
    }

    /**
     * @property textColor The text colour.
     */
    class Small(
      private val textColor: Color,
    ) : Event {
      /**
       * Uses the theme's subtitleLarge and overrides only its colour.
       */
      override val textStyle @Composable get() = AppThemeAccess.typography.subheading.copy(color = textColor)
    }
  }
}
