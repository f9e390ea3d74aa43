/*
 * Builds the select_item event params. An optional finding method and source screen go at event
 * level, and each product becomes its own bundle in an items list.
 */
package analytics.events.view

import android.os.Bundle
import app.analytics6.ProductAnalyticsEvent
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import tracking.AnalyticsEvent2
import tracking.EventParams

/** GA4 event for select_item */
class SelectItemEvent : AnalyticsEvent2("select_item") {
    class SelectItemParams(
        private val products: List<ProductAnalyticsEvent>,
        private val productFindingMethod: String?,
        private val sourceScreen: FirebaseScreen?,
    ) : EventParams {
        override fun toBundle(): Bundle = Bundle().apply {
            // The raw finding method is normalised through FindingMethod.create. The same value is
            // written under both keys, so standard and custom reporting always match.
            productFindingMethod?.let {
                val value = FindingMethod.create(it).value
                // ga4 default reporting
                putString("item_list_name", value)
                // ga4 custom dimension
                putString("product_finding_method", value)
            }
            sourceScreen?.let { putString("event_source_screen", sourceScreen.value) }

            // An empty product list still writes an empty items list.
            val bundleList = buildList {
                for (product in products) {
                    add(product.toBundle())
                }
            }
            putParcelableArrayList("items", ArrayList(bundleList))
        }
    }

    companion object
}
