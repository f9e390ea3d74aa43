/*
 * Finds category nodes by id across at most three levels of the tree. Depending on the function,
 * it returns the node itself, its top-level root, or the path to it level by level.
 */
package app.formatting

import app.category4.CategoryInfo
import app.category4.CategoryLevel
import app.category4.UiCategory

fun List<UiCategory>.findNodeById(id: String): UiCategory? = find { it.id == id }

/**
 * Matches the top-level node whose grandchildren hold the id; direct children are not checked
 * here.
 */
fun List<UiCategory>.findAncestorById(id: String): UiCategory? = find { parent ->
    parent.childCategories.any { it.childCategories.findNodeById(id) != null }
}

/**
 * Direct children of every root are tried first, then grandchildren. An id that sits only on the
 * top level gives null.
 */
fun List<UiCategory>.findRootNodeById(id: String): UiCategory? {
    forEach { root -> root.childCategories.findNodeById(id)?.let { return root } }
    return findAncestorById(id)
}

fun List<UiCategory>.findNodePathById(id: String): CategoryInfo? {
    if (isEmpty()) return null
    findNodeById(id)?.let { return CategoryInfo(it, null, null, CategoryLevel.G1) }
    return findSecondLevelPathById(id)
}

// Searches the children of every top-level node before descending further
private fun List<UiCategory>.findSecondLevelPathById(id: String): CategoryInfo? {
    forEach { level1 ->
        level1.childCategories.findNodeById(id)
            ?.let { return CategoryInfo(level1, it, null, CategoryLevel.G2) }
    }
    return findThirdLevelPathById(id)
}

/**
 * Ids below the third level are never reached and give null.
 */
private fun List<UiCategory>.findThirdLevelPathById(id: String): CategoryInfo? {
    forEach { level1 ->
        level1.childCategories.forEach { level2 ->
            level2.childCategories.findNodeById(id)
                ?.let { return CategoryInfo(level1, level2, it, CategoryLevel.G3) }
        }
    }
    return null
}
