package productlist;

import com.alrato.groceries.features.search.fragments.SearchFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment fragment);
}
