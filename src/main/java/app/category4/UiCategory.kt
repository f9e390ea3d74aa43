/*
 * Category tree node for display; hasChildren reports whether any child categories exist.
 */
package app.category4

import app.persistent.PersistentList

data class UiCategory(
    val id: String,
    val name: String,
    val isMarkedForTrade: Boolean,
    val childCategories: PersistentList<UiCategory>
) {
    fun hasChildren(): Boolean = childCategories.isNotEmpty()
}
