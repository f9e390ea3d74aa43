/*
 * Defines the two display items: a text header and a table row of cells.
 */
package app.nutrition

sealed interface NutritionItem {
    data class Header(val text: String) : NutritionItem
    data class TableRow(val cells: List<NutritionCell>, val hasDivider: Boolean = true) : NutritionItem
}
