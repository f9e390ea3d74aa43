package rallanix;

import app.branchsearch.BranchSuggestionsViewModel;

import com.alrato.groceries.features.bookslot.BookSlotNavigator;
import com.alrato.groceries.features.bookslot.rallanix.fragment.BranchSuggestionsFragment;

import javax.inject.Provider;

public final class BranchSuggestionsMembers {
    /**
     * Static setters that write injected values straight into the fragment's fields; this one
     * writes the navigator provider into bookSlotManager.
     */
    public static void injectViewModelProvider(BranchSuggestionsFragment instance, Provider<BookSlotNavigator> viewModelProvider) {
        instance.bookSlotManager = viewModelProvider;
    }

    /**
     * Stores the assisted factory in the fragment's viewModelAssistedFactory field.
     */
    public static void injectCallback(BranchSuggestionsFragment instance, BranchSuggestionsViewModel.AssistedFactory callback) {
        instance.viewModelAssistedFactory = callback;
    }
}
