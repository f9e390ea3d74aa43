package app.ingredients2

import KA.c_2

/**
 * Defaults to KA.a_2.a(), so a new state needs no arguments.
 */
internal data class IngredientsViewState(
  val ingredients: c_2<IngredientItem> = KA.a_2.a()
)
