/*
 * Adds the clicked element and the product's id and name to the shared call-to-action tracking
 * params for a generic product click event.
 */
package analytics.events.view

import android.os.Bundle
import app.analytics8.CallToActionEvent
import app.linenumber.LineNumber2
import campaign.CtaTracking
import campaign.CtaType
import product.values.ProductName

/** GA4 event for a generic product click tracking */
class ProductClickEvent : CallToActionEvent() {

    /** class containing params for event */
    class ProductClickParams(
        private val itemId: LineNumber2,
        private val itemName: ProductName,
        private val element: String,
        type: CtaType,
        target: String,
    ) : CtaTracking(type, target) {
        /**
         * The parent CtaTracking bundle is built first, and these three keys are then added to it.
         */
        override fun toBundle(): Bundle = super.toBundle().apply {
            putString("element_name", element)
            putString("item_id", itemId.value)
            putString("item_name", itemName.value)
        }
    }

    companion object
}
