/*
 * Models a widget selection: either nothing is chosen, or exactly one product is.
 */
package app.widget.state

import com.alrato.groceries.widget.models.WidgetProduct

sealed class WidgetAction {
    object Unselected : WidgetAction()

    data class Product(val product: WidgetProduct) : WidgetAction()
}
