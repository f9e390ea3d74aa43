package app.navigation3

import android.content.Context
import app.datetime.toLowerCaseUk
import app.navigation.DeepLinkLauncher
import app.navigation4.AppDeepLinks
import com.alrato.groceries.R

/** Opens the trolley tab through its deep link, using the lower-cased tab label from `R.string`. */
class CartNavigator(
    private val context: Context,
) {
    fun open() {
        // The tab is addressed by its localised label, lower-cased, so editing that string
        // resource changes the deep link.
        val cartLabel = context.getString(R.string.home_navigation_trolley).toLowerCaseUk()
        DeepLinkLauncher(context, AppDeepLinks().tabPage(cartLabel)).launch()
    }
}
