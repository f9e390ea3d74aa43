package app.mapping

import app.category4.UiCategory
import com.alrato.sdk.domain.core.category.Category

/**
 * Mutual recursion with toCategoryNode mirrors the whole subtree. An empty child list ends a
 * branch.
 */
fun List<Category>.toCategoryTree(): KA.c_2<UiCategory> =
    KA.a_2.f(map { it.toCategoryNode() })

fun Category.toCategoryNode(): UiCategory = UiCategory(
    id = id,
    name = name,
    isMarkedForTrade = isMarkedForTrade,
    childCategories = childCategories.toCategoryTree()
)
