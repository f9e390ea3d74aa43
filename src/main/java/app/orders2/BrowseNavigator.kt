/*
 * Opens the browse tab by launching a deep link to the tab page named by the localized browse
 * navigation string, lowercased.
 */
package app.orders2

import android.content.Context
import app.datetime.toLowerCaseUk
import app.navigation.DeepLinkLauncher
import app.navigation4.AppDeepLinks
import com.alrato.groceries.R

class BrowseNavigator internal constructor(private val context: Context) {

    fun openBrowse() {
        DeepLinkLauncher(
            context = context,
            deepLink = AppDeepLinks().tabPage(context.getString(R.string.home_navigation_browse).toLowerCaseUk())
        ).launch()
    }
}
