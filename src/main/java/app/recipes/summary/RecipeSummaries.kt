/*
 * Bundles one page of recipe summaries with tags, title, match count and paging.
 */
package app.recipes.summary

import com.alrato.recipes.domain.model.categories.CategoryTags

data class RecipeSummaries(
    val recipes: List<RecipeSummary>,
    val tags: CategoryTags,
    val categoryTitle: String,
    val totalMatches: Int,
    val nextPageIndex: Int,
) {
    /**
     * True only when nextPageIndex equals -1; values like 0 or 3 give false.
     */
    val isLastPage = nextPageIndex == -1
}
