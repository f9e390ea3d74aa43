/*
 * Defines the analytics event sent under Firebase's remove-from-cart event name, with params built
 * through ItemEventParams.
 */
package app.analytics.events2

import com.google.firebase.analytics.FirebaseAnalytics
import network2.ConnectivityType

class RemoveFromCartEvent : AnalyticsEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {

    /**
     * Passes lanteVoOpenStatus as null, so the resulting bundle never carries the scanner toggle
     * key.
     */
    class RemoveFromCartParams(
        editMethod: String,
        itemId: String,
        name: String,
        price: Double?,
        quantity: Long?,
        itemVariant: String,
        connectivityType: ConnectivityType
    ) : ItemEventParams(
        editMethod = editMethod,
        itemId = itemId,
        name = name,
        price = price,
        quantity = quantity,
        itemVariant = itemVariant,
        connectivityType = connectivityType,
        lanteVoOpenStatus = null
    )

    companion object
}
