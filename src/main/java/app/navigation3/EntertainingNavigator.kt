/*
 * Picks one of two fixed deep links from the entertaining flag and hands it to DeepLinkLauncher.
 */
package app.navigation3

import android.content.Context
import app.navigation.DeepLinkLauncher
import app.navigation4.AppDeepLinks

class EntertainingNavigator(
    private val context: Context,
    private val entertaining: Boolean,
) {
    fun open() {
        val links = AppDeepLinks()
        // true gives the category page, false the group page.
        val deepLink = if (entertaining) {
            links.categoryPage444566()
        } else {
            links.groupPage305064()
        }
        DeepLinkLauncher(context, deepLink).launch()
    }
}
