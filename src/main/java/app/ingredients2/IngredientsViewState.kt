package app.ingredients2

import kotlinx.collections.immutable.ImmutableList as c_2
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults to persistentListOf(), so a new state needs no arguments.
 */
data class IngredientsViewState(
  val ingredients: c_2<IngredientItem> = persistentListOf()
)
