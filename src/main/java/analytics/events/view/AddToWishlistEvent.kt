/*
 * Builds the parameter bundles for the add_to_wishlist analytics event. A ProductItem turns one
 * product into a bundle of GA4 item fields. A WishlistItem wraps that single bundle in an items
 * list and adds the finding method under item_list.
 */
package analytics.events.view

import android.os.Bundle
import androidx.core.os.bundleOf
import app.linenumber.LineNumber2
import com.alrato.analytics.firebase.models.FindingMethod
import java.util.Currency
import java.util.Locale
import product.values.CategoryName
import product.values.ProductName
import tracking.AnalyticsEvent2
import tracking.EventParams

/** GA4 event for add_to_wishlist */
class AddToWishlistEvent : AnalyticsEvent2("add_to_wishlist") {
    class ProductItem(
        private val id: LineNumber2,
        private val price: String?,
        private val index: Int,
        private val name: ProductName,
        private val category: CategoryName?,
        private val currency: Currency = Currency.getInstance(Locale.UK),
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "currency" to currency.currencyCode,
            "item_name" to name.value,
            "item_id" to id.value,
        ).apply {
            // An index of -1 means the position is unknown, so the key is left out rather than
            // sent as -1. Any other value, including 0, is written.
            if (index != -1) putInt("index", index)
            price?.let { putString("price", it) }
            category?.let { putString("item_category", it.value) }
        }

        companion object
    }

    class WishlistItem(
        private val product: ProductItem,
        private val findingMethod: String?,
    ) : EventParams {
        /**
         * The items list always holds exactly one product bundle.
         */
        override fun toBundle(): Bundle = bundleOf("items" to arrayListOf(product.toBundle())).apply {
            // the finding method is passed as item_list
            findingMethod?.let { putString("item_list", FindingMethod.create(it).value) }
        }
    }

    companion object
}
