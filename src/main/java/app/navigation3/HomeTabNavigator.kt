/*
 * Switches to the home tab by building a tab-page deep link from the localized home tab title,
 * lower-cased, and launching it.
 */
package app.navigation3

import android.content.Context
import app.datetime.toLowerCaseUk
import app.navigation.DeepLinkLauncher
import app.navigation4.AlratoDeepLinks
import com.alrato.groceries.R

class HomeTabNavigator(
  private val context: Context,
) {
  fun navigate() {
    val homeTabTitle = context.getString(R.string.home_navigation_home).toLowerCaseUk()
    DeepLinkLauncher(context, AlratoDeepLinks().tabPage(homeTabTitle)).launch()
  }
}
