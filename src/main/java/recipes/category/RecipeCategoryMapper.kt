/*
 * Converts domain recipe categories into UI categories, wrapping each name as text content.
 */
package recipes.category

import app.recipes2.RecipeCategory
import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun RecipeCategory.toUiCategory() =
    UiRecipeCategory(id, StringContent.Text(name), imageUrl)

/**
 * Keeps the input order; an empty list gives an empty persistent list.
 */
fun List<RecipeCategory>.toUiCategories(): PersistentList<UiRecipeCategory> =
    map { it.toUiCategory() }.toPersistentList()
