/*
 * Converts recipe domain models into the UI classes for the fennelix screens. Both list mappers
 * send each element through toRecipeSummary. Summary and detail mapping share the private helper
 * for the accessibility title, so meal-math recipes get the same spoken wording in both.
 */
package ui.fennelix

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.alrato.ui.utils.StringContent
import app.recipe.nutrition.Ingredient
import app.recipe.nutrition.RecipeDetails
import app.resources9.StringIds
import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummary

fun List<RecipeSummary>.toUiSummaryList(): ImmutableList<UiRecipeSummary> = map { it.toRecipeSummary() }.toImmutableList()

fun RecipeSummaries.toSummaryList(): ImmutableList<UiRecipeSummary> = recipes.map { it.toRecipeSummary() }.toImmutableList()

/**
 * A null images or a null url becomes an empty imageUrl, so this UI field is never null.
 */
fun RecipeSummary.toRecipeSummary() = UiRecipeSummary(
    id = id,
    title = title,
    totalTime = totalTime,
    imageUrl = images?.url.orEmpty(),
    averageRating = averageRating,
    logo = logo,
    accessibilityTitleText = getAccessibilityTitleText(
        isMealMath = isMealMath,
        title = title
    )
)

/**
 * Zero or negative rating, serving size and times become null, so the UI can treat them as absent;
 * for example, cookTime 0 maps to null. A non-null ingredientsList replaces the recipe's own
 * ingredients, even when that list is empty.
 */
fun RecipeDetails.toRecipeDetails(ingredientsList: List<Ingredient>?): UiRecipeDetails = UiRecipeDetails(
    id = id,
    title = title,
    description = description,
    image = image,
    logo = logo,
    url = url,
    averageRating = averageRating.takeIf { it > 0f },
    servingSize = servingSize.takeUnless { it <= 0 },
    preparationTime = preparationTime.takeUnless { it <= 0 },
    cookTime = cookTime.takeUnless { it <= 0 },
    ingredients = (ingredientsList ?: this.ingredients).toImmutableList(),
    method = method.toImmutableList(),
    cooksTip = cooksTip,
    nutritional = nutritional.takeIf { it.hasAnyValue },
    accessibilityTitleText = getAccessibilityTitleText(
        isMealMath = isMealMath,
        title = title
    )
)

/**
 * For meal-math recipes the title is passed as the format argument of a string resource; otherwise
 * the title is used as plain text.
 */
private fun getAccessibilityTitleText(isMealMath: Boolean, title: String): StringContent = when {
    isMealMath -> StringContent.Resources(StringIds.recipe_acc_meal_math, listOf(title))
    else -> StringContent.Text(title)
}
