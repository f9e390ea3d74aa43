/*
 * Builds the deep link for one order's page from its id and launches it through DeepLinkLauncher
 * instead of an explicit activity intent.
 */
package app.navigation3

import android.content.Context
import app.navigation.DeepLinkLauncher
import app.navigation4.AlratoDeepLinks

class OrderLinkLauncher(
    private val context: Context,
    private val orderId: String
) {

    fun openOrderLink() {
        val link = DeepLinkLauncher(
            context = context,
            deepLink = AlratoDeepLinks().orderPage(orderId)
        )

        link.launch()
    }
}
