/*
 * Contract for loading recipe categories, one category with its tags, and a category's
 * sub-categories, all as suspending calls.
 */
package app.recipes.repository

import app.recipes2.RecipeCategory
import app.recipes2.RecipeCategoryWithTags
import app.recipes2.RecipeSubCategories

interface RecipesRepository {
    suspend fun getCategories(): List<RecipeCategory>
    suspend fun getCategoryById(id: String): RecipeCategoryWithTags
    suspend fun getCategoryTags(id: String): RecipeSubCategories
}
