/*
 * Holds the order type, date and turkey search properties for a Christmas order. createDefault
 * leaves type and date with no value and builds the turkey property as a turkey event from false.
 */
package christmas

import app.analytics.christmas.XmasTurkeyTracker
import app.search.NoValueSearchType
import app.search.SearchTypeBase

data class ChristmasArgProperties(
    val orderTypeProperty: SearchTypeBase,
    val orderDateProperty: SearchTypeBase,
    val orderTurkeyProperty: SearchTypeBase,
) {
    companion object {
        fun createDefault(): ChristmasArgProperties {
            return ChristmasArgProperties(
                // Order type:
                orderTypeProperty = NoValueSearchType(),
                // Order date:
                orderDateProperty = NoValueSearchType(),
                // Turkey:
                orderTurkeyProperty = XmasTurkeyTracker.XmasTurkeyEvent(false),
            )
        }
    }

    /**
     * Compares only each property's value, so two different property objects with equal values
     * count as the same.
     */
    fun hasSameValues(old: ChristmasArgProperties): Boolean {
        return old.orderTypeProperty.value == orderTypeProperty.value &&
            old.orderDateProperty.value == orderDateProperty.value &&
            old.orderTurkeyProperty.value == orderTurkeyProperty.value
    }
}
