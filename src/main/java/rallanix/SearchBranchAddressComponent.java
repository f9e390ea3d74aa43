/*
 * Component contract for injecting the members of a SearchBranchAddressFragment.
 */
package rallanix;

import com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment;

public interface SearchBranchAddressComponent {
    void injectSearchBranchAddressFragment(SearchBranchAddressFragment fragment);
}
