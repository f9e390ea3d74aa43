/*
 * Defines the analytics event sent under Firebase's add-to-cart event name. Its params type builds
 * its bundle entirely through ItemEventParams.
 */
package app.analytics.events2

import com.google.firebase.analytics.FirebaseAnalytics
import lantevo.LanteVoOpenStatus
import network2.ConnectivityType

class AddToCartEvent : AnalyticsEvent(FirebaseAnalytics.Event.ADD_TO_CART) {

    /**
     * Forwards every argument unchanged, including a possibly null lanteVoOpenStatus, so its
     * bundle matches ItemEventParams exactly.
     */
    class AddToCartParams(
        editMethod: String,
        itemId: String,
        name: String,
        price: Double?,
        quantity: Long?,
        itemVariant: String,
        connectivityType: ConnectivityType,
        lanteVoOpenStatus: LanteVoOpenStatus?
    ) : ItemEventParams(
        editMethod = editMethod,
        itemId = itemId,
        name = name,
        price = price,
        quantity = quantity,
        itemVariant = itemVariant,
        connectivityType = connectivityType,
        lanteVoOpenStatus = lanteVoOpenStatus
    )

    companion object
}
