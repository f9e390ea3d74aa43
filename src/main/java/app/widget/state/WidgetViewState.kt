/*
 * Lists the states a widget can render: loading, failed, empty, a loaded response for one widget
 * id, a product item or no products, and whether favourites exist.
 */
package app.widget.state

import com.alrato.groceries.widget.models.WidgetProduct
import com.alrato.groceries.widget.models.WidgetResponse

sealed class WidgetViewState {
    object Loading : WidgetViewState()

    class Loaded(val appWidgetId: Int, val response: WidgetResponse) : WidgetViewState()

    object Failed : WidgetViewState()

    sealed class ProductsState : WidgetViewState() {
        object NoProducts : ProductsState()

        class ProductItem(val product: WidgetProduct, val position: Int) : ProductsState()
    }

    class FavouritesState(val hasFavourites: Boolean) : WidgetViewState()

    object Empty : WidgetViewState()
}
