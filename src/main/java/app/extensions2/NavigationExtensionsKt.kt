/*
 * Navigates between screens while carrying a "selected_tab" Int from the current back stack
 * entry's arguments into the next destination's arguments. The tab is read first as a plain Int
 * entry, then by scanning Intents stored in that bundle for a "selected_tab" query parameter in
 * their data URI; navigateToAction only unpacks an action's two ids.
 */
package app.extensions2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import navigation.NavigationDestination
import kotlin.text.toIntOrNull

/**
 * Looks through the Intents stored in the bundle and returns the first "selected_tab"
 * query parameter of their data URI that parses as an Int.
 */
internal fun Bundle?.getSelectedTabFromParcels(): Int? {
    if (this == null) {
        return null
    }
    val keys = keySet()
    var selectedTab: Int? = null
    for (str in keys) {
        // Any exception while reading a value as an Intent or parsing its URI becomes null, so the
        // scan moves on to the next key.
        val tab = runCatching {
            (if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(str, Intent::class.java)
            } else {
                getParcelable<Intent>(str)
            })?.getData()?.getQueryParameter("selected_tab")?.toIntOrNull()
        }.getOrElse { null }
        // Stops at the first key that yields a tab.
        if (tab != null) {
            selectedTab = tab
            break
        }
    }
    return selectedTab
}

/**
 * Returns null when the bundle is null or lacks the key, so a missing entry is not read as
 * getInt's default of 0.
 */
internal fun Bundle?.getSelectedTab(): Int? = takeIf { it?.containsKey("selected_tab") ?: false }?.getInt("selected_tab")

fun NavController.navigateWithSelectedTab(
    currentScreenId: Int,
    navigateToId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Does nothing when there is no current destination or its id differs from currentScreenId.
    currentDestination?.takeIf { it.id == currentScreenId }
        ?.let {
            val bundle = currentBackStackEntry?.arguments
            // A plain Int entry wins over one found inside a stored Intent.
            val selectedTabRaw = bundle.getSelectedTab() ?: bundle.getSelectedTabFromParcels()
            // If a tab is found it is written into args in place, or into a new bundle when args
            // is null; e.g. tab 2 with null args gives a bundle holding only selected_tab=2.
            val newBundle = if (selectedTabRaw != null) {
                (args ?: bundleOf()).also { it.putInt("selected_tab", selectedTabRaw) }
            } else {
                args
            }
            navigate(
                navigateToId, newBundle, navOptions, navigatorExtras
            )
        }
}

fun NavController.navigateToAction(action: NavigationDestination.NavigationAction, args: Bundle?) =
    navigateWithSelectedTab(action.currentScreenId, action.navigateToId, args)
