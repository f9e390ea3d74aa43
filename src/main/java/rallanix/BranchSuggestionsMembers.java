package rallanix;

import app.branchsearch.BranchSuggestionsViewModel;

import com.alrato.groceries.features.bookslot.BookSlotNavigator;
import com.alrato.groceries.features.bookslot.rallanix.fragment.BranchSuggestionsFragment;

import injectables.CarouselType;

public final class BranchSuggestionsMembers {
    /**
     * Static setters that write injected values straight into the fragment's fields.
     */
    public static void injectViewModelProvider(BranchSuggestionsFragment instance, CarouselType<BookSlotNavigator> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    /**
     * Stores the assisted factory in the fragment's callback field.
     */
    public static void injectCallback(BranchSuggestionsFragment instance, BranchSuggestionsViewModel.AssistedFactory callback) {
        instance.callback = callback;
    }
}
