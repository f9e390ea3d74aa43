/*
 * Supplies the rows of a favourite-offers home-screen collection widget from a response carried in
 * the launching intent's extras. onDataSetChanged rebuilds the shared items list with one Product
 * entry per product, then a single view-all entry when more pages exist. getCount, getViewAt and
 * getItemId all index into that list. getViewAt inflates a layout for each entry and hands it to
 * the shared renderer to fill.
 */
package widget.favourites

import android.app.Application
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.alrato.groceries.R
import com.alrato.groceries.widget.models.WidgetProduct
import com.alrato.groceries.widget.models.WidgetResponse
import app.widget.WidgetRenderer
import app.widget.render.WidgetElementRenderer
import app.widget.render.WidgetIntentFactory
import app.widget.render.WidgetProductMapper
import app.widget.render.WidgetThumbnailLoader
import app.widget.state.WidgetAction
import app.widget.state.WidgetViewState.ProductsState.NoProducts
import app.widget.state.WidgetViewState.ProductsState.ProductItem

class FavouriteOffersRemoteViewsFactory(
    private val context: Application,
    private val intent: Intent?
) : RemoteViewsService.RemoteViewsFactory {

    private val items = mutableListOf<WidgetAction>()
    private val renderer = WidgetRenderer(
        bitmapProvider = WidgetElementRenderer(context),
        intentProvider = WidgetIntentFactory(context),
        thumbnailProvider = WidgetThumbnailLoader(context),
        promotionProvider = WidgetProductMapper(context)
    )

    private fun createProductView(product: WidgetProduct, position: Int): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_favourite_offer_item).apply {
            renderer.render(this, ProductItem(product, position))
        }

    private fun createViewAllView(): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_view_all_item).apply {
            renderer.render(this, NoProducts)
        }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        // If the intent, its bundle or the parcelled response is missing, the method returns
        // before clearing, so the previously loaded rows stay shown.
        val state = intent?.extras?.getBundle("BUNDLE_RESPONSE")
            ?.getParcelable<WidgetResponse.WithContent>("RESPONSE")
            ?: return
        val productItems = state.products.map(WidgetAction::Product)
        // Holds one Unselected entry when hasMorePages is true and nothing otherwise; for example,
        // 3 products with more pages give a count of 4, and position 3 renders the view-all
        // layout.
        val showMore = listOfNotNull(
            WidgetAction.Unselected.takeIf { state.hasMorePages }
        )
        items.clear()
        items.addAll(productItems + showMore)
    }

    override fun onDestroy() {
    }

    override fun getCount() = items.size

    override fun getViewAt(position: Int) =
        when (val item = items[position]) {
            is WidgetAction.Product -> createProductView(item.product, position)
            is WidgetAction.Unselected -> createViewAllView()
        }

    override fun getLoadingView(): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_favourite_offer_loading_view)

    /**
     * Counts the item layouts this factory can return: products plus view-all gives 2.
     */
    override fun getViewTypeCount() = 2

    /**
     * Ids come from the entry's hashCode, so entries with equal hash codes get the same id.
     */
    override fun getItemId(position: Int) =
        items[position].hashCode().toLong()

    override fun hasStableIds() = true
}
