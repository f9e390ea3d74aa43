package app.contentcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.typography.AppThemeAccess
import paragraphStyle.TextStyle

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
      override val textStyle @Composable get() = AppThemeAccess.theme.heading2.copy(color = textColor)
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
      override val textStyle @Composable get() = AppThemeAccess.theme.subtitleLarge.copy(color = textColor)
    }
  }
}
