/*
 * Component contract that injects members into a BranchSuggestionsFragment instance.
 */
package rallanix;

import com.alrato.groceries.features.bookslot.rallanix.fragment.BranchSuggestionsFragment;

public interface BranchSuggestionsComponent {
    void injectBranchSuggestionsFragment(BranchSuggestionsFragment fragment);
}
