/*
 * Adapts the assisted factory to ViewModelProvider, returning a BranchSuggestionsViewModel bound
 * to the given shared view model whatever class is requested.
 */
package app.branchsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BranchSuggestionsViewModelFactory(
    private val assistedFactory: BranchSuggestionsViewModel.AssistedFactory,
    private val sharedViewModel: BookSlotSharedViewModel,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(sharedViewModel) as T
    }
}
