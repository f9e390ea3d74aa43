/*
 * Callbacks for closing the branch search and for picking a branch at a list position.
 */
package branchsearch

import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress

interface BranchListener {
    fun onCloseRequested()
    fun onBranchClicked(index: Int, branchAddress: BranchAddress)
}
