package browse

import analytics2.AnalyticsIndex
import analytics4.SearchEvent
import app.cachekeys.CacheKeys
import app.cachekeys.RecipeKeys
import app.search.SearchType
import com.alrato.analytics.firebase.models.SearchTerm
import fennelix.analytics.CategoryEvents
import fennelix.analytics.RecipeEvents
import fennelix.analytics.ViewAllCategoriesEvents

class BrowseTracker(
    private val recipeClickEventTracker: RecipeEvents,
    private val categoryClickEventTracker: CategoryEvents,
    private val viewAllCategoriesClickTracker: ViewAllCategoriesEvents,
    private val searchResultsEventTracker: SearchEvent
) {

    fun trackViewAllCategoriesClick() {
        viewAllCategoriesClickTracker.track(ViewAllCategoriesEvents.ClickViewAllCategories())
    }

    fun trackCategoryClick(categoryId: String, index: Int) {
        // Every category click is reported with the fixed type "featured_categories", whichever
        // screen calls this.
        categoryClickEventTracker.track(
            CategoryEvents.ClickCategory(
                categoryKey = CacheKeys.toKey(categoryId),
                type = "featured_categories",
                index = AnalyticsIndex.of(index)
            )
        )
    }

    /**
     * Recipe ids are keyed through RecipeKeys, while categories use CacheKeys. The position goes
     * to AnalyticsIndex unchanged.
     */
    fun trackRecipeClick(recipeId: String, index: Int) {
        recipeClickEventTracker.track(
            RecipeEvents.ClickRecipe(
                recipeKey = RecipeKeys.toKey(recipeId),
                index = AnalyticsIndex.of(index)
            )
        )
    }

    fun trackSearchResults(searchTerm: String, numberOfResults: Int, sourcePage: String) {
        // The caller's page name is converted to a SearchType here, so callers pass a plain
        // string.
        val sourcePageType = SearchType.of(sourcePage)
        searchResultsEventTracker.track(
            SearchEvent.SearchPayload(
                searchTerm = SearchTerm.of(searchTerm),
                searchType = sourcePageType,
                numberOfResults = numberOfResults
            )
        )
    }

    companion object
}
