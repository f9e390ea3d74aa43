package com.alrato.sdk.domain.core.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param id the ID of the category
 * @param name the display name of the category
 * @param childCategories the received collection of child categories
 * @param isMarkedForTrade true when a category has been marked for trade
 */
@Parcelize
data class Category(
        val id: String,
        val name: String,
        val childCategories: List<Category>,
        val isMarkedForTrade: Boolean = false
) : Parcelable {

    /**
     * Checks if this category contains a category with the given [categoryId] either identical to this category
     * or that is a sub category (of sub category ...) of this category. The check is a `contains` predicate,
     * returned answers are the logical OR of the results.
     *
     * @param categoryId id of the category to look for in this category and all recursive child categories.
     * @return `true` when a category with the given [categoryId] is found, `false` otherwise.
     */
    fun isOrContainsCategory(categoryId: String): Boolean {
        // Depth-first search whose recursion depth grows with the nesting of the tree; any() stops
        // at the first match.
        return when {
            // A matching id returns true without visiting children.
            id == categoryId -> true
            // A leaf whose id differs yields false.
            childCategories.isEmpty() -> false
            else -> childCategories.any { it.isOrContainsCategory(categoryId) }
        }
    }
}
