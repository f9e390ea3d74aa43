package app.ingredients2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults to persistentListOf(), so a new state needs no arguments.
 */
data class IngredientsViewState(
  val ingredients: ImmutableList<IngredientItem> = persistentListOf()
)
