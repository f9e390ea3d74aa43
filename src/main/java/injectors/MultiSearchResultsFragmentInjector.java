package injectors;

import com.alrato.groceries.features.search.multisearch.activity.MultiSearchResultsFragment;

/**
 * MultiSearchResultsFragmentBase.inject() casts the generated component to this type, so the
 * fragment component implements it.
 */
public interface MultiSearchResultsFragmentInjector {
    void inject(MultiSearchResultsFragment fragment);
}
