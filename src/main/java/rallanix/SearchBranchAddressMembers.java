package rallanix;

import branchviewmodels.SearchBranchViewModel;

import com.alrato.groceries.features.bookslot.BookSlotNavigator;
import com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment;

import injectables.CarouselType;

public final class SearchBranchAddressMembers {
    /**
     * Writes the navigator provider into the fragment's bookSlotManager field.
     */
    public static void injectViewModelProvider(SearchBranchAddressFragment instance, CarouselType<BookSlotNavigator> bookSlotManager) {
        instance.bookSlotManager = bookSlotManager;
    }

    /**
     * Writes the assisted factory into the viewModelAssistedFactory field.
     */
    public static void injectCallback(SearchBranchAddressFragment instance, SearchBranchViewModel.AssistedFactory viewModelAssistedFactory) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
