/*
 * Ranks nutrient rows for sorting, and every unlisted name shares rank 6.
 */
package app.mapping

import com.alrato.database.feature.product.model.CachedRiDataItem

fun CachedRiDataItem.sortNumber() = when (name) {
    "Energy" -> 1
    "Fat" -> 2
    "Saturates" -> 3
    "Sugars" -> 4
    "Salt" -> 5
    else -> 6
}
