/*
 * Maps cached order types and slot types to SDK order types.
 */
package conflict.extensions

import com.alrato.database.feature.order.model.CachedOrderType
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Looks up the value by constant name, and the !! throws if the lookup yields null.
 */
fun CachedOrderType.toOrderType(): OrderType = OrderType.safeValueOf(name)!!

fun SlotType.toOrderType(): OrderType {
    return when {
        // The collection check runs first, and any slot that matches no branch becomes DELIVERY.
        isCollection() -> OrderType.COLLECTION
        this == SlotType.DELIVERY_SERVICE -> OrderType.DELIVERY_SERVICE
        else -> OrderType.DELIVERY
    }
}
