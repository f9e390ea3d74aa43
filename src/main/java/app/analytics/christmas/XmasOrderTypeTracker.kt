/*
 * Records the order type as the "xmas_order_type" user property. fromSlotType maps a SlotType to
 * one of three labels, and track writes the given value through the shared Analytics instance.
 */
package app.analytics.christmas

import app.analytics.core.Analytics
import app.analytics.property.AnalyticsProperty
import app.search.NoValueSearchType
import app.search.SearchTypeBase
import com.alrato.sdk.services.slot.model.SlotType

class XmasOrderTypeTracker() : AnalyticsProperty {
    override fun track(arg: SearchTypeBase) {
        Analytics.instance.setUserProperty(
            key = PROPERTY_KEY,
            value = arg.value
        )
    }

    /**
     * With a private constructor, labels can only come from fromSlotType.
     */
    class XmasOrderTypeEvent private constructor(type: String) : SearchTypeBase(type) {
        companion object {
            /**
             * Both collection slot kinds share one label, so OFFSITE_COLLECTION gives "Grocery
             * Collection". A null slot type, or any type not listed, yields a NoValueSearchType
             * instead of an XmasOrderTypeEvent.
             */
            fun fromSlotType(slotType: SlotType?): SearchTypeBase =
                when (slotType) {
                    SlotType.GROCERY_COLLECTION,
                    SlotType.OFFSITE_COLLECTION -> XmasOrderTypeEvent("Grocery Collection")

                    SlotType.ENTERTAINING_COLLECTION -> XmasOrderTypeEvent("Entertaining Collection")

                    SlotType.DELIVERY,
                    SlotType.DELIVERY_SERVICE -> XmasOrderTypeEvent("Delivery")

                    else -> NoValueSearchType()
                }
        }
    }

    companion object {
        private const val PROPERTY_KEY = "xmas_order_type"
    }
}
