package conflict.extensions

import com.alrato.database.feature.order.model.CachedOrderType
import com.alrato.sdk.services.orders.model.OrderType

/**
 * Maps by constant name, so it relies on both enums using the same names.
 */
fun CachedOrderType.toOrderType(): OrderType = OrderType.safeValueOf(name)!!
