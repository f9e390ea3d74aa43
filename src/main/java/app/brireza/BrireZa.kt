/*
 * Declares a promotion search screen's contract. It supplies results keyed by PromotionParams,
 * accepts filter and sort actions, and answers promotion and display flag queries.
 */
package app.brireza

import melbelio.FilterSortActions
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.sdk.services.search.model.SearchParams.PromotionParams

public interface BrireZa : SearchResultsSource<PromotionParams>, FilterSortActions {
    public fun isPromotionEnabled(): Boolean
    public fun isPromotionAvailable(): Boolean
    public fun setSearchKey(id: String)
    public fun getPromotionId(): String?
    public fun isFeatureEnabled(): Boolean
    public fun isForgottenFavourites(): Boolean
    public fun isSimplifiedVersion(): Boolean
}
