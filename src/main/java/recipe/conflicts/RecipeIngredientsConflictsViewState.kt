package recipe.conflicts

import KA.c_2
import app.trolley.content.IdentifiedItem

/**
 * Every field has a default, so the state can be built with no arguments.
 */
data class RecipeIngredientsConflictsViewState(
    val ingredients: c_2<IdentifiedItem> = KA.a_2.a()
)
