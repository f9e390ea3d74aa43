/*
 * Pairs a recipe category with an integer span for one grid entry.
 */
package app.category2

import recipes.category.UiRecipeCategory

public data class CategoryGridItem(
  val category: UiRecipeCategory,
  val span: Int,
)
