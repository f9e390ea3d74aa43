/*
 * Defines one-off widget events in two groups: response effects and navigation effects. Response
 * effects ask for a refresh, deliver the response loaded for one app widget id, or report a
 * promotion tap.
 */
package app.widget.state

import com.alrato.groceries.widget.models.WidgetResponse

sealed class WidgetEffect {
    sealed class WidgetResponseEffect : WidgetEffect() {
        object Refresh : WidgetResponseEffect()

        class WidgetLoaded(val appWidgetId: Int, val response: WidgetResponse) : WidgetResponseEffect()

        /**
         * promotionDescription may be null, while the product id, line number and position are
         * always given.
         */
        class PromotionClicked(
            val productId: String,
            val lineNumber: String,
            val promotionDescription: String?,
            val position: Int,
        ) : WidgetResponseEffect()
    }

    sealed class NavigationEffect : WidgetEffect() {
        object ShowHome : NavigationEffect()

        object ShowSignIn : NavigationEffect()

        object ShowLists : NavigationEffect()

        object ShowProducts : NavigationEffect()
    }
}
