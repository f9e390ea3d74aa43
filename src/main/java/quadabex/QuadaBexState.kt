/*
 * Models the states of the branch search content, each exposing its items through the shared base
 * list, which is empty unless given.
 */
package quadabex

import branchsearch.BranchSearchItem

sealed class QuadaBexState(val branchAddresses: List<BranchSearchItem> = emptyList()) {
    object EmptyState : QuadaBexState()
    class NoNetworkState(val noNetwork: Boolean) : QuadaBexState()
    /**
     * Loading shows a single LoadingItem placeholder row.
     */
    object LoadingState : QuadaBexState(listOf(BranchSearchItem.LoadingItem))
    class LoadedState(newBranchAddresses: List<BranchSearchItem>) : QuadaBexState(newBranchAddresses)
}
