package recipes.category

import app.recipes2.RecipeCategory
import com.alrato.ui.utils.StringContent

/**
 * The category name is wrapped as literal text.
 */
fun RecipeCategory.toUiCategory() =
    UiRecipeCategory(id, StringContent.Text(name), imageUrl)

fun List<RecipeCategory>.toUiCategories(): KA.f_2<UiRecipeCategory> =
    KA.a_2.h(map { it.toUiCategory() })
