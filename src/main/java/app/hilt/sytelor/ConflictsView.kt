package app.hilt.sytelor

import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation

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
    fun showConflictsInfo(conflictsInfo: ConflictedProductsInformation)
}
