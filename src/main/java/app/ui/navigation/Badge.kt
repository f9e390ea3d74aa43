/*
 * Defines the two kinds of badge a navigation item can show, each pairing a background color with
 * display text. The private constructors mean instances come only from the count factory or the
 * single warning object.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.resources7.StringIds
import app.typography.ColorTokens
import com.alrato.ui.utils.StringContent

sealed class Badge private constructor(
    val color: Color,
    val content: StringContent,
) {
    class CountBadge private constructor(
        content: StringContent,
        color: Color,
    ) : Badge(
        color = color,
        content = content,
    ) {
        companion object {
            /**
             * Quantities 1 to 99 show their own digits, so 5 shows "5"; any value outside that
             * range, such as 150, shows "99+".
             */
            fun create(quantity: Int, backgroundColor: Color) = CountBadge(
                content = when (quantity) {
                    in 1..99 -> StringContent.Text(quantity.toString())
                    else -> StringContent.Text("99+")
                },
                color = backgroundColor,
            )
        }
    }

    object WarningBadge : Badge(
        color = ColorTokens.colorEUpper,
        content = StringContent.Resources(StringIds.home_bottom_nav_warning_badge_text),
    )
}
