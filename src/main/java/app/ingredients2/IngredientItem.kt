/*
 * Two kinds of rows in an ingredients list: headings and ingredient descriptions.
 */
package app.ingredients2

sealed interface IngredientItem {
  data class Title(val title: String) : IngredientItem
  data class Description(
    val ingredients: String?,
    val note: String?,
    val hasHeader: Boolean
  ) : IngredientItem
}
