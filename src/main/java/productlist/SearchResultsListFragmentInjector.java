package productlist;

/**
 * BaseFragment2.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface SearchResultsListFragmentInjector {
    void injectSearchResultsListFragment(SearchResultsListFragment fragment);
}
