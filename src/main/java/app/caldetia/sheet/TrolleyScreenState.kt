/*
 * Holds the immutable UI state for the trolley screen: toolbar state, the connection and
 * free-drink flags, the item list, and a scroll-to-top flag.
 */
package app.caldetia.sheet

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TrolleyScreenState(
    val trolleyToolbarState: TrolleyToolbarState = TrolleyToolbarState(),
    val isConnectedThroughWifi: Boolean = false,
    val isFreeHotDrinkAvailable: Boolean = false,
    val trolleyListItems: ImmutableList<CaldeTiaUiTrolleyItem> = persistentListOf(),
    val scrollToTop: Boolean = false,
)
