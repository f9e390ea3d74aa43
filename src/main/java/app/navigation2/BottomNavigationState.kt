/*
 * Holds the bottom bar's items, empty by default, and the selected tab's id, which starts as the
 * home tab's navigation id.
 */
package app.navigation2

import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import app.ui.navigation.BottomNavItem
import navigation.NavigationTab

data class BottomNavigationState(
    val items: PersistentList<BottomNavItem> = emptyPersistentList(),
    val currentId: Int = NavigationTab.HomeTab.navId
)
