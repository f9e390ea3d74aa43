package tabs

/**
 * A tab's root screen that reacts when its tab is picked again while it is already showing.
 */
interface TabReselectListener {
    fun onTabSelected()
}
