/*
 * Builds the "view_item" analytics event and the Bundle parameters it sends. ItemParams turns one
 * product's values into a flat Bundle and writes a key only when its value is present.
 * ProductsParams gathers several item bundles into a list under "items". Favourite, search term,
 * offer and availability each go out under two keys carrying the same string.
 */
package analytics.events.view

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import app.linenumber.LineNumber2 as LineNumber
import app.tracking.EventParams
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.shared.analytics.models.ItemOffer
import product.values.Availability
import product.values.Brand
import product.values.Favourite
import product.values.Price2 as Price
import product.values.ProductCategoryLevels
import product.values.ProductName
import product.values.ProductType

class ViewItemEvent : AnalyticsEvent(eventName = "view_item") {

    companion object

    class ItemParams(
        val id: LineNumber?,
        val name: ProductName?,
        val brand: Brand?,
        val categories: ProductCategoryLevels,
        val variant: ProductType?,
        val price: Price?,
        val searchTerm: SearchTerm?,
        val offer: ItemOffer?,
        val availability: Availability?,
        private val isFavourite: Favourite,
        val findingMethod: String?,
    ) : EventParams {

        /**
         * Each optional field is added only when it is non-null, so an absent value leaves its key
         * out instead of storing null.
         */
        override fun toBundle(): Bundle {
            val params = Bundle()
            id?.let { params.putString("item_id", it.value) }
            name?.let { params.putString("item_name", it.value) }
            brand?.let { params.putString("item_brand", it.value) }
            // Category levels are checked one by one: a null level 1 with a present level 3 still
            // writes item_category3 on its own.
            categories.categoryLevel1?.value?.let { params.putString("item_category", it) }
            categories.categoryLevel2?.value?.let { params.putString("item_category2", it) }
            categories.categoryLevel3?.value?.let { params.putString("item_category3", it) }
            categories.categoryLevel4?.value?.let { params.putString("item_category4", it) }
            categories.categoryLevel5?.value?.let { params.putString("item_category5", it) }
            variant?.let { params.putString("item_variant", it.value) }

            price?.let { params.putDouble("price", it.value) }

            // The raw string is passed through FindingMethod.create, and the value it returns is
            // stored rather than the string as given.
            findingMethod?.let { params.putString("product_finding_method", FindingMethod.create(it).value) }

            // Values below are also reported under their custom dimension keys
            params.putString("favourite", isFavourite.value)
            // isFavourite is non-null, so both favourite keys appear in every bundle, unlike the
            // optional pairs below.
            params.putString("dimension18", isFavourite.value)

            searchTerm?.let {
                params.putString("search_term", it.value)
                params.putString("dimension13", it.value)
            }

            offer?.let {
                params.putString("offer", it.value)
                params.putString("dimension17", it.value)
            }

            availability?.let {
                val avail = it.value
                params.putString("availability", avail)
                params.putString("dimension63", avail)
            }

            return params
        }
    }

    class ProductsParams(private val products: List<ItemParams>) : EventParams {
        /**
         * Each item becomes its own bundle, kept in list order, and an empty list still writes an
         * empty items entry.
         */
        override fun toBundle() = bundleOf("items" to products.map { it.toBundle() })
    }
}
