/*
 * Builds the view_item_list event. ItemListParams holds the list-wide fields, and each shown
 * product has its own ListProduct. Each product bundle is nested in an items list. Optional fields
 * are written only when present. Several values are sent twice, once under a GA4 name and once
 * under a dimension or custom key.
 */
package analytics.events.view

import android.os.Bundle
import app.linenumber.LineNumber2
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import filter.ProductLocation
import product.values.AnalyticsProductTags
import product.values.Availability
import product.values.Price2
import product.values.ProductName
import tracking.AnalyticsEvent2
import tracking.EventParams

/** GA4 event for view_item_list */
class ViewItemListEvent : AnalyticsEvent2("view_item_list") {
    /** container class for common params for view_item_list event */
    class ItemListParams(
        private val products: List<ListProduct>,
        private val searchTerm: SearchTerm?,
        private val findingMethod: String?,
        private val location: String?,
    ) : EventParams {
        override fun toBundle(): Bundle = Bundle().apply {
            findingMethod?.let {
                val value = FindingMethod.create(it).value
                putString("item_list_name", value)
                putString("product_finding_method", value)
            }
            searchTerm?.let { putString("search_term", it.value) }
            // The raw location string is wrapped in ProductLocation, and the wrapper's value is
            // written instead of the raw string.
            location?.let { putString("location", ProductLocation(it).value) }

            val bundleList = buildList {
                for (product in products) {
                    add(product.toBundle())
                }
            }
            putParcelableArrayList("items", ArrayList(bundleList))
        }
    }

    /** container class for product-specific params for view_item_list event */
    class ListProduct(
        private val id: LineNumber2,
        private val name: ProductName,
        private val price: Price2?,
        private val browseCategory: String,
        private val index: Int,
        private val availability: Availability?,
        private val sponsored: String,
        private val numberOfTags: Int?,
        private val tagNames: AnalyticsProductTags?,
        private val firebaseScreen: FirebaseScreen,
        private val findingMethod: String?,
    ) : EventParams {
        override fun toBundle(): Bundle = Bundle().apply {
            putString("item_id", id.value)
            putString("item_name", name.value)

            // Price is written as a double and left out when null. Index, by contrast, is always
            // written.
            price?.let { putDouble("price", it.value) }
            putInt("index", index)
            availability?.let {
                val availabilityValue = it.value
                // Availability, and sponsored just below, are each written twice: once under a
                // readable key and once under a numbered dimension key. Both reports therefore
                // receive the same value.
                putString("availability", availabilityValue)
                putString("dimension63", availabilityValue)
            }
            putString("sponsored", sponsored)
            putString("dimension62", sponsored)

            tagNames?.let {
                putString("product_badge_name", it.value)
            }
            numberOfTags?.let {
                putInt("total_product_badges_visible", it)
            }
            // The finding method is set per item as well as at list level. Each item gets three
            // keys holding one normalised value.
            findingMethod?.let {
                val value = FindingMethod.create(it).value
                putString("product_finding_method", value)
                putString("item_list_name", value)
                putString("dimension8", value)
            }
            // browseCategory is always required, but it is only sent for the Browse screen. On any
            // other screen it is dropped.
            if (firebaseScreen is FirebaseScreen.Browse) {
                putString("browse_category", browseCategory)
            }
        }
    }

    companion object
}
