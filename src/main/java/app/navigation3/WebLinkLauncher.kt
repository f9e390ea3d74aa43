/*
 * Launches the app's loyalty vouchers deep link through DeepLinkLauncher, needing nothing beyond
 * the context.
 */
package app.navigation3

import android.content.Context
import app.navigation.DeepLinkLauncher
import app.navigation4.AlratoDeepLinks

class WebLinkLauncher(private val context: Context) {

    fun openWebLink() {

        val link = DeepLinkLauncher(
            context = context,
            deepLink = AlratoDeepLinks().loyaltyVouchers()
        )

        link.launch()
    }
}
