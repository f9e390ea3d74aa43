/*
 * Static setters that write injected dependencies straight into a SearchBranchAddressFragment's
 * fields, for the component to call during injection.
 */
package rallanix;

import app.branchsearch.SearchBranchAddressViewModel;

import com.alrato.groceries.features.bookslot.BookSlotNavigator;
import com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment;

import javax.inject.Provider;

public final class SearchBranchAddressMembers {
    /**
     * Stores the BookSlotNavigator provider in the fragment's bookSlotManager field.
     */
    public static void injectViewModelProvider(SearchBranchAddressFragment instance, Provider<BookSlotNavigator> bookSlotManager) {
        instance.bookSlotManager = bookSlotManager;
    }

    /**
     * Stores the assisted view-model factory in the fragment's viewModelAssistedFactory field.
     */
    public static void injectCallback(SearchBranchAddressFragment instance, SearchBranchAddressViewModel.SearchBranchViewModelAssistedFactory viewModelAssistedFactory) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
