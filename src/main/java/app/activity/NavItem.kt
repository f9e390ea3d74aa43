/*
 * Defines the trolley, shopping list and account bottom navigation entries, each a BottomNavItem
 * that can also navigate to itself. Each navigate call does nothing when the target is already
 * current. It pops the back stack when the scan screen sits directly on top of the target, and
 * otherwise fires a navigation action. NavHelper holds the shared back-stack checks. The trolley
 * entry is a class built from a badge count, because its icon and badge depend on that count,
 * while the other two entries are singletons.
 */
package app.activity

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.resources6.DrawableIds
import app.resources6.R
import app.resources6.StringResources
import app.typography.ColorTokens.colorBLower
import app.typography.ColorTokens.colorRLower
import app.typography.ColorTokens.colorXLower
import app.ui.navigation.Badge
import app.ui.navigation.BottomNavItem
import com.alrato.ui.utils.StringContent

interface NavItem {

  fun navigate(navController: NavController)

  /**
   * The count picks the look: with badgeContent 3 the icon shows items and a count badge of 3,
   * while with 0 or a negative count the closed icon shows and there is no badge.
   */
  class TrolleyNavItem(badgeContent: Int) : BottomNavItem(
      navId = R.id.spg_trolley_fragment,
      iconSlotAtom = if (badgeContent > 0) DrawableIds.ic_trolley_with_items else DrawableIds.ic_trolley_closed,
      text = StringContent.Resources(StringResources.spg_trolley_label),
      selectedTextColor = colorBLower,
      unselectedTextColorToken = colorXLower,
      selectedIconColor = colorBLower,
      unselectedIconColor = colorXLower,
      badge = if (badgeContent > 0) Badge.CountBadge.create(badgeContent, colorRLower) else null
  ), NavItem {

    override fun navigate(navController: NavController) {
      val currentId = navController.currentDestination?.id
      if (currentId == id) return
      // When coming back from scan to the screen just beneath it, popping returns to the existing
      // entry instead of navigating to it again.
      if (NavHelper.isReturningTo(navController, id)) {
        navController.popBackStack()
      } else {
        navController.navigate(R.id.spg_global_action_to_trolley_fragment)
      }
    }
  }

  object ShoppingListNavItem : BottomNavItem(
      navId = R.id.spg_shopping_list_fragment,
      iconSlotAtom = DrawableIds.ic_shopping_list_menu,
      text = StringContent.Resources(StringResources.spg_shopping_list_label),
      selectedTextColor = colorBLower,
      unselectedTextColorToken = colorXLower,
      selectedIconColor = colorBLower,
      unselectedIconColor = colorXLower
  ), NavItem {

    override fun navigate(navController: NavController) {
      val currentId = navController.currentDestination?.id
      if (currentId == id) return
      if (NavHelper.isReturningTo(navController, id)) {
        navController.popBackStack()
      } else {
        // The action is chosen from whether the trolley is on the back stack, and the destination
        // receives dark_mode and disabled_footer, both true.
        navController.navigate(
            NavHelper.resolveShoppingListDestination(navController),
            bundleOf("dark_mode" to true, "disabled_footer" to true)
        )
      }
    }
  }

  object AccountNavItem : BottomNavItem(
      navId = R.id.spg_account_fragment,
      iconSlotAtom = DrawableIds.ic_account,
      text = StringContent.Resources(StringResources.spg_account_label),
      selectedTextColor = colorBLower,
      unselectedTextColorToken = colorXLower,
      selectedIconColor = colorBLower,
      unselectedIconColor = colorXLower
  ), NavItem {

    override fun navigate(navController: NavController) {
      val currentId = navController.currentDestination?.id
      if (currentId == id) return
      if (NavHelper.isReturningTo(navController, id)) {
        navController.popBackStack()
      } else {
        navController.navigate(R.id.spg_global_action_to_account_fragment)
      }
    }
  }

  /**
   * Back-stack queries shared by the nav items; both public functions simply delegate to private
   * helpers.
   */
  object NavHelper {

    fun resolveShoppingListDestination(navController: NavController): Int {
      return findShoppingListDestination(navController)
    }

    /**
     * True only when the current screen is scan and the entry directly beneath it has
     * destinationId.
     */
    fun isReturningTo(navController: NavController, destinationId: Int): Boolean {
      return isOnScanRoute(navController, destinationId)
    }

    // Uses the global action when the trolley is on the back stack, else the account action.
    private fun findShoppingListDestination(navController: NavController): Int {
      // getBackStackEntry throws IllegalArgumentException when the destination is not on the back
      // stack, and that exception selects the fallback action.
      return try {
        navController.getBackStackEntry(R.id.spg_trolley_fragment)
        R.id.spg_global_action_to_shopping_list_fragment
      } catch (_: IllegalArgumentException) {
        R.id.spg_action_account_to_shopping_list_fragment
      }
    }

    private fun isOnScanRoute(navController: NavController, destinationId: Int): Boolean {
      val isOnScan = navController.currentDestination?.id == R.id.spg_scan_product_fragment
      // A missing current destination also returns false here.
      if (!isOnScan) return false
      return navController.previousBackStackEntry?.destination?.id == destinationId
    }
  }
}
