/*
 * Builds the shared Bundle for cart item events. ItemEventParams first nests the item fields in
 * their own bundle. It then adds that bundle, the edit method, connectivity and an optional toggle
 * status onto the parent ChannelEvent bundle.
 */
package app.analytics.events2

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import com.google.firebase.analytics.FirebaseAnalytics
import lantevo.LanteVoOpenStatus
import network2.ConnectivityType
import valnolor.ChannelEvent

abstract class AnalyticsEvent(eventName: String) : AnalyticsEvent2(eventName) {
    open class ItemEventParams(
        val editMethod: String,
        val itemId: String,
        val name: String,
        val price: Double?,
        val quantity: Long?,
        val itemVariant: String,
        val connectivityType: ConnectivityType,
        val lanteVoOpenStatus: LanteVoOpenStatus?
    ) : ChannelEvent() {
        override fun toBundle(): Bundle {
            // A null quantity is still written as a key with a null value, unlike price.
            val items = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to itemId,
                FirebaseAnalytics.Param.ITEM_NAME to name,
                FirebaseAnalytics.Param.QUANTITY to quantity,
                FirebaseAnalytics.Param.ITEM_VARIANT to itemVariant
            ).apply {
                // Price is left out entirely when null, rather than stored as null.
                price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
            }
            return super
                .toBundle()
                .apply {
                    putString("cart_edit_method", editMethod)
                    putString("connectivity", connectivityType.value)
                    // The toggle key is only written when a status is given.
                    lanteVoOpenStatus?.let {
                        putString("spg_keep_scanner_open_toggle", it.value)
                    }
                    putBundle(FirebaseAnalytics.Param.ITEMS, items)
                }
        }
    }

    companion object
}
