package app.hilt.sytelor

/**
 * The conflicts screen as the shop actions see it: each action makes one call on it.
 */
interface ConflictsView {
    fun showConflicts()
    fun hideConflicts()
    fun dismissConflicts()
    fun navigateToTrolley()
    fun showItemCount(numberOfItems: Int)
    fun refreshConflicts()
    fun showEmptyConflicts()
}
