/*
 * Sealed UI events, each of which passes its own fields to a CategoryOpenHandler through applyTo,
 * so callers dispatch events without branching on their type.
 */
package app.flags4

import app.recipes2.RecipeId2 as RecipeId

sealed interface CategoryEvent {
    fun applyTo(handler: CategoryOpenHandler)

    data class OpenCategory(
        val id: RecipeId,
        val name: String,
        val index: Int
    ) : CategoryEvent {

        override fun applyTo(handler: CategoryOpenHandler) {
            handler.onCategoryOpened(id, name, index)
        }
    }
}
