/*
 * Receives an opened category's id, display name and list position.
 */
package app.flags4

import app.recipes2.RecipeId2 as RecipeId

interface CategoryOpenHandler {
    fun onCategoryOpened(id: RecipeId, name: String, index: Int)
}
