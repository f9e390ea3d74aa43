/*
 * Holds query settings for fetching recipe summaries, each with a default.
 */
package app.recipes.summary

import com.alrato.recipes.domain.model.categories.CategoryTags

/**
 * By default it asks for 15 items from start 0, in FEATURED order, with tags from a fresh
 * CategoryTags.
 */
data class RecipeSummariesParams(
    val size: Int = 15,
    val start: Int = 0,
    val sortBy: RecipeSortOrder = RecipeSortOrder.FEATURED,
    val tags: List<List<String>>? = CategoryTags().tags,
    val title: String = "",
    val searchTerm: String? = null,
)
