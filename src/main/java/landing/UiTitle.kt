/*
 * Describes a carousel title with optional text, a large event heading style by default, and an
 * unspecified background.
 */
package landing

import androidx.compose.ui.graphics.Color
import app.contentcards.CarouselHeadingStyle
import app.typography.ColorTokens
import com.alrato.ui.utils.StringContent

data class UiTitle(
    val text: StringContent? = null,
    val textStyle: CarouselHeadingStyle =
        CarouselHeadingStyle.Event.Large(
            textColor = LandingColors.defaultHeadingColor,
        ),
    val backgroundColor: Color = Color.Unspecified
) {
    /**
     * True for both an unset background and ColorTokens.colorD0, so either counts as the default.
     */
    fun isDefaultBackground(): Boolean {
        return backgroundColor == ColorTokens.colorD0 || backgroundColor == Color.Unspecified
    }
}
