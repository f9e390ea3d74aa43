/*
 * Holds the display-ready details of one recipe, with value semantics written by hand. equals
 * compares all fifteen constructor properties in declaration order. hashCode folds the same
 * fifteen with the multiply-by-31 scheme, and toString prints them all. Any new constructor
 * property must be added to all three, or equal objects could hash differently.
 */
package ui.fennelix

import kotlinx.collections.immutable.ImmutableList
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.ui.utils.StringContent
import app.recipe.nutrition.CooksTip
import app.recipe.nutrition.Ingredient
import app.recipe.nutrition.Nutrition
import app.recipe.nutrition.RecipeIngredientList
import app.recipes.summary.Image as RecipeImage

class UiRecipeDetails(
    val id: RecipeId,
    val title: String,
    val description: String?,
    val image: RecipeImage?,
    val logo: RecipeImage?,
    val url: String?,
    val averageRating: Float?,
    val servingSize: Int?,
    val preparationTime: Int?,
    val cookTime: Int?,
    val ingredients: ImmutableList<Ingredient>,
    val method: ImmutableList<RecipeIngredientList>,
    val cooksTip: CooksTip?,
    val nutritional: Nutrition?,
    val accessibilityTitleText: StringContent
) {
    /**
     * Returns false at the first property that differs, so the two list fields are compared
     * element by element only after every earlier field has matched.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiRecipeDetails) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (logo != other.logo) return false
        if (url != other.url) return false
        // Boxed comparison, so NaN equals NaN and -0f differs from 0f
        if ((averageRating as Any?) != (other.averageRating as Any?)) return false
        if (servingSize != other.servingSize) return false
        if (preparationTime != other.preparationTime) return false
        if (cookTime != other.cookTime) return false
        // ImmutableList equality follows the List contract, so lists with equal elements in the
        // same order match whatever their implementation.
        if (ingredients != other.ingredients) return false
        if (method != other.method) return false
        if (cooksTip != other.cooksTip) return false
        if (nutritional != other.nutritional) return false
        if (accessibilityTitleText != other.accessibilityTitleText) return false

        return true
    }

    /**
     * Nullable properties hash to 0 when null through Kotlin's Any?.hashCode, so null fields such
     * as description or cooksTip don't throw here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + url.hashCode()
        // Boxed Float hashing uses the float's bit pattern, which agrees with the boxed comparison
        // in equals: NaN values hash alike, while 0f and -0f hash differently.
        result = 31 * result + averageRating.hashCode()
        result = 31 * result + servingSize.hashCode()
        result = 31 * result + preparationTime.hashCode()
        result = 31 * result + cookTime.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + cooksTip.hashCode()
        result = 31 * result + nutritional.hashCode()
        result = 31 * result + accessibilityTitleText.hashCode()
        return result
    }

    override fun toString(): String =
        "UiRecipeDetails(id=$id, title=$title, description=$description, image=$image, logo=$logo, url=$url, " +
            "averageRating=$averageRating, servingSize=$servingSize, preparationTime=$preparationTime, " +
            "cookTime=$cookTime, ingredients=$ingredients, method=$method, cooksTip=$cooksTip, " +
            "nutritional=$nutritional, accessibilityTitleText=$accessibilityTitleText)"
}
