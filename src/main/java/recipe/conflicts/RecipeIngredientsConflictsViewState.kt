package recipe.conflicts

import kotlinx.collections.immutable.ImmutableList as c_2
import kotlinx.collections.immutable.persistentListOf
import app.trolley.content.IdentifiedItem

/**
 * Every field has a default, so the state can be built with no arguments.
 */
data class RecipeIngredientsConflictsViewState(
    val ingredients: c_2<IdentifiedItem> = persistentListOf()
)
