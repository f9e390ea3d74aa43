/*
 * Binds a list position and a branch suggestion into a no-argument callback that passes the index
 * and the suggestion's branch address to onBranchSelect.
 */
package app.bookslot.rallanix

import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import branchsearch.BranchSearchItem

private class BranchSelectAction(
    private val onBranchSelect: (Int, BranchAddress) -> Unit,
    private val index: Int,
    private val suggestion: BranchSearchItem.Branch,
) : () -> Unit {
    override fun invoke() {
        onBranchSelect.invoke(index, suggestion.branchAddress)
    }
}
