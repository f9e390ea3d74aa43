/*
 * Sealed hierarchy of search types, each with a description string: fixed recipe and multi-search
 * objects, plus custom searches built from any string. The companion builds one either from search
 * flags and a result count or from a source page name.
 */
package app.search

sealed class SearchType2(
    val description: String,
) {

    sealed class RecipeSearchType(
        description: String,
    ) : SearchType2(description) {

        object GlobalSearch : RecipeSearchType("Recipe Search - Global")
        object CategorySearch : RecipeSearchType("Recipe Search - Category")
    }

    sealed class MultiSearchType(
        description: String,
    ) : SearchType2(description) {
        object MultiSearch : MultiSearchType(description = "multi")
        object MultiSearchZeroResults :
            MultiSearchType(description = "multi, search results: zero")
    }

    class CustomSearch(
        value: String,
    ) : SearchType2(value)

    companion object {
        fun create(
            searchType: String,
            isMultiSearch: Boolean,
            recipeCount: Int,
        ): SearchType2 {
            // Non-multi searches keep the raw searchType string; multi searches depend on count,
            // so 3 gives MultiSearch and 0 or a negative count gives MultiSearchZeroResults.
            return when {
                !isMultiSearch -> CustomSearch(value = searchType)
                recipeCount >= 1 -> MultiSearchType.MultiSearch
                else -> MultiSearchType.MultiSearchZeroResults
            }
        }

        /**
         * Accepts only recipe_hub and category; any other page throws IllegalArgumentException.
         */
        fun fromSearchSourcePage(sourcePage: String): SearchType2 =
            when (sourcePage) {
                "recipe_hub" -> RecipeSearchType.GlobalSearch
                "category" -> RecipeSearchType.CategorySearch
                else -> throw IllegalArgumentException(
                    "Invalid source page.",
                )
            }
    }
}
