/*
 * Converts domain categories into UI category trees recursively, so each node converts its
 * children through the list mapper and the result has the same depth as the source.
 */
package app.mapping

import app.category4.UiCategory
import com.alrato.sdk.domain.core.category.Category
import app.persistent.PersistentList
import app.persistent.toPersistentList

fun List<Category>.toCategoryTree(): PersistentList<UiCategory> =
    map { it.toCategoryNode() }.toPersistentList()

fun Category.toCategoryNode(): UiCategory = UiCategory(
    id = id,
    name = name,
    isMarkedForTrade = isMarkedForTrade,
    childCategories = childCategories.toCategoryTree()
)
