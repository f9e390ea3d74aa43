/*
 * Turns a web URL into a slot-booking deep link and launches it. The URL's query is kept and an
 * enforceBookedSlot flag is appended.
 */
package app.navigation3

import android.content.Context
import app.navigation.DeepLinkLauncher
import app.navigation4.AlratoDeepLinks
import com.alrato.groceries.R

class UrlNavigator(
    private val context: Context,
    private val url: String,
    private val enforceBookedSlot: Boolean
) {
    /**
     * Joins with & when the string already holds a ?, and otherwise starts the query with ?.
     */
    private fun appendQuery(url: String, key: String, value: String): String {
        return if (url.contains("?")) {
            "$url&$key=$value"
        } else {
            "$url?$key=$value"
        }
    }

    fun open() {
        val slotTypeDeliveryStringResource = context.getString(R.string.slot_type_delivery)

        // Delivery is chosen only when the URL contains the delivery slot-type string resource.
        // Any other URL counts as collection.
        val deepLinkPath = if (url.contains(slotTypeDeliveryStringResource)) {
            AlratoDeepLinks().bookSlotDelivery()
        } else {
            AlratoDeepLinks().bookSlotCollection()
        }

        DeepLinkLauncher(
            context,
            appendQuery(
                url.replaceBefore(
                    delimiter = "?",
                    replacement = deepLinkPath,
                    missingDelimiterValue = deepLinkPath
                ),
                "enforceBookedSlot",
                enforceBookedSlot.toString()
            )
        ).launch()
    }

    companion object
}
