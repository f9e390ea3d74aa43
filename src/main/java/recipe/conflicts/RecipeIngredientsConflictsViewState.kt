/*
 * Holds the ingredient items of the conflicts view state, starting as an empty persistent list.
 */
package recipe.conflicts

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.trolley.content.IdentifiedItem

data class RecipeIngredientsConflictsViewState(
    val ingredients: ImmutableList<IdentifiedItem> = persistentListOf()
)
