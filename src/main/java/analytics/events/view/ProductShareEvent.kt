/*
 * Builds the product_share event params from a product name, an optional line number and an
 * optional share target app.
 */
package analytics.events.view

import android.os.Bundle
import app.analytics6.AppName
import com.alrato.sdk.domain.core.product.LineNumber
import product.values.ProductName
import tracking.AnalyticsEvent2
import tracking.EventParams

/** GA4 event for product_share */
class ProductShareEvent : AnalyticsEvent2("product_share") {
    /** class containing params for event */
    class ProductShareParams(
        private val name: ProductName,
        private val id: LineNumber?,
        private val shareOption: AppName?,
    ) : EventParams {
        override fun toBundle(): Bundle = Bundle().apply {
            putString("item_name", name.value)
            // The id and share option are optional. When either is null, its key is left out of
            // the bundle rather than written as null.
            id?.let { putString("item_id", it.value) }
            shareOption?.let { putString("share_option", it.value) }
        }
    }

    companion object
}
