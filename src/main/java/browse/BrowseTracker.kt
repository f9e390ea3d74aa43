package browse

import analytics2.AnalyticsIndex
import analytics4.SearchEvent
import app.cachekeys.CacheKeys
import app.cachekeys.RecipeKeys
import app.search.SearchType2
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
        // Every category click is reported at the fixed location "featured_categories", whichever
        // screen calls this.
        categoryClickEventTracker.track(
            CategoryEvents.ClickCategory(
                categoryId = categoryId,
                location = "featured_categories",
                index = AnalyticsIndex.of(index)
            )
        )
    }

    /**
     * Recipe and category ids are sent as they are. The position goes
     * to AnalyticsIndex unchanged.
     */
    fun trackRecipeClick(recipeId: String, index: Int) {
        recipeClickEventTracker.track(
            RecipeEvents.ClickRecipe(
                recipeId = recipeId,
                index = AnalyticsIndex.of(index)
            )
        )
    }

    fun trackSearchResults(searchTerm: String, numberOfResults: Int, sourcePage: String) {
        // The caller's page name is converted to a SearchType2 here, so callers pass a plain
        // string.
        val sourcePageType = SearchType2.fromSearchSourcePage(sourcePage)
        searchResultsEventTracker.track(
            SearchEvent.SearchPayload(
                searchTerm = SearchTerm.fromTerm(searchTerm),
                searchType = sourcePageType,
                numberOfResults = numberOfResults
            )
        )
    }

    companion object
}
