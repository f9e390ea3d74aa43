/*
 * Maps remote recipe responses into domain models, either a page of summaries or a full recipe's
 * details. The public toRecipeSummaries and toRecipeDetails pass each nested remote type to its
 * own private converter. All of them share the logger for dropped items, the environment base URL
 * for relative links, and the image URL builder for logos. Summaries, ingredients and steps that
 * throw IllegalArgumentException are logged and dropped one at a time. The title check in
 * toRecipeDetails is not caught, so it fails to the caller. The next page index comes from the
 * request params and the reported match count.
 */
package app.recipes.mapper

import endpoints.EnvironmentUrls
import app.extensions.floatOrZero
import app.extensions.intOrZero
import imageurl.ImageUrlBuilder
import logging.Logger
import app.recipe.nutrition.Carbohydrates
import app.recipe.nutrition.CooksTip
import app.recipe.nutrition.Energy
import app.recipe.nutrition.Fat
import app.recipe.nutrition.Ingredient
import app.recipe.nutrition.Nutrition
import app.recipe.nutrition.RecipeDetails
import app.recipe.nutrition.RecipeIngredientList
import app.recipes.summary.Image as RecipeImage
import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummariesParams
import app.recipes.summary.RecipeSummary
import app.utils2.nullIfEmpty
import com.alrato.recipes.data.remote.model.recipesummary.RemoteCarbohydrates
import com.alrato.recipes.data.remote.model.recipesummary.RemoteCooksTip
import com.alrato.recipes.data.remote.model.recipesummary.RemoteEnergy
import com.alrato.recipes.data.remote.model.recipesummary.RemoteFat
import com.alrato.recipes.data.remote.model.recipesummary.RemoteImage
import com.alrato.recipes.data.remote.model.recipesummary.RemoteIngredient
import com.alrato.recipes.data.remote.model.recipesummary.RemoteNutrition
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeDetails
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeSummaries
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeSummary
import com.alrato.recipes.data.remote.model.recipesummary.RemoteStep
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.recipes.domain.model.categories.CategoryTags

/**
 * Holds no state beyond its three injected collaborators, so calls don't affect one another.
 */
class RecipeSummaryRemoteToDomain(
    private val logger: Logger,
    private val environmentProvider: EnvironmentUrls,
    private val contentImageUrlProvider: ImageUrlBuilder
){
    /**
     * Drops the base URL's last character whatever it is and then appends the path. The result
     * joins correctly only when that character is made redundant by the path's own start.
     */
    private fun String.toAbsoluteUrl(): String = environmentProvider.getBaseUrl().dropLast(1) + this

    private fun RemoteCarbohydrates.toCarbohydrates(): Carbohydrates = Carbohydrates(
            total = total,
            sugars = sugars
    )

    private fun RemoteCooksTip.toCooksTip(): CooksTip = CooksTip(
            tip = plainText
    )

    private fun RemoteEnergy.toEnergy(): Energy = Energy(
            kj = kj,
            kcals = kcals
    )

    private fun RemoteFat.toFat(): Fat = Fat(
            total = total,
            saturated = saturated
    )

    /**
     * Preparation notes replace the plain name when present, and a missing quantity becomes 0.0
     * rather than null.
     */
    private fun RemoteIngredient.toIngredient(): Ingredient = Ingredient(
            id = id,
            name = preparationNotes ?: name,
            lineNumber = lineNumber.orEmpty(),
            quantity = quantity ?: 0.0,
            measurement = measurement.orEmpty(),
            quantityMultiplier = quantityMultiplier
    )

    private fun RemoteNutrition.toNutrition(): Nutrition = Nutrition(
            energy = energy.toEnergy(),
            fat = fat.toFat(),
            carbohydrates = carbohydrates.toCarbohydrates(),
            protein = protein,
            salt = salt,
            fibre = fibre
    )

    private fun RemoteStep.toRecipeIngredientList(): RecipeIngredientList = RecipeIngredientList(step)

    /**
     * Uses only the highQuality100 dynamic image variant, so the url is null when dynamicImages is
     * absent.
     */
    private fun RemoteImage.toImage(): RecipeImage = RecipeImage(
            url = dynamicImages?.highQuality100,
            alternativeText = alternativeText
    )

    /**
     * Only the first image and first logo are kept. Missing time, ratings and meal flag default to
     * 0, 0, 0f and false.
     */
    private fun RemoteRecipeSummary.toRecipeSummary(): RecipeSummary {
        // Throws IllegalArgumentException when the title is null or isLegacy is true or null; the
        // list converter catches this and skips the item.
        require(title != null && isLegacy == false)
        return RecipeSummary(
                id = RecipeId(id),
                title = title,
                totalTime = totalTime ?: 0,
                images = images?.firstOrNull()?.toImage(),
                logo = logos?.firstOrNull()?.toImage()?.resizeImageUrl(),
                url = url.nullIfEmpty()?.toAbsoluteUrl(),
                totalRatings = totalRatings ?: 0,
                averageRating = averageRating ?: 0.0f,
                isMealMath = isMealMath ?: false
        )
    }

    /**
     * Each summary that fails its check is logged and omitted, so the result can be shorter than
     * the input. Exceptions of any other type still propagate.
     */
    private fun List<RemoteRecipeSummary>.toRecipeSummaries(): List<RecipeSummary> = mapNotNull { recipe ->
        try {
            recipe.toRecipeSummary()
        } catch (e: IllegalArgumentException) {
            logger.logError(TAG_RECIPE_SUMMARY_REMOTE_TO_DOMAIN, e, "\uD83D\uDCA5 Error parsing recipe summary response \uD83D\uDCA5")
            null
        }
    }

    /**
     * Ingredients from every group arrive here already flattened in group order, and failures are
     * skipped the same way as summaries.
     */
    private fun List<RemoteIngredient>.toIngredients(): List<Ingredient> = mapNotNull { ingredient ->
        try {
            ingredient.toIngredient()
        } catch (e: IllegalArgumentException) {
            logger.logError(TAG_RECIPE_SUMMARY_REMOTE_TO_DOMAIN, e, "\uD83D\uDCA5 Error parsing ingredient response \uD83D\uDCA5")
            null
        }
    }

    private fun List<RemoteStep>.toRecipeIngredientLists(): List<RecipeIngredientList> = mapNotNull { step ->
        try {
            step.toRecipeIngredientList()
        } catch (e: IllegalArgumentException) {
            logger.logError(TAG_RECIPE_SUMMARY_REMOTE_TO_DOMAIN, e, "\uD83D\uDCA5 Error parsing step response \uD83D\uDCA5")
            null
        }
    }

    /**
     * Passes logo URLs through the PNG-alpha builder, keeps a null URL as null and copies the
     * alternative text unchanged.
     */
    private fun RecipeImage.resizeImageUrl(): RecipeImage {
        val imageUrl = this
        return RecipeImage(
            url = imageUrl.url?.let { contentImageUrlProvider.withPngAlpha(it) },
            alternativeText = imageUrl.alternativeText
        )
    }

    /**
     * The title check here is not caught, so a null title makes the whole call throw. A missing
     * method becomes an empty list and a missing cook's tip stays null.
     */
    fun toRecipeDetails(remote: RemoteRecipeDetails): RecipeDetails {
        require(remote.title != null)
        return RecipeDetails(
                id = RecipeId(remote.id),
                title = remote.title,
                description = remote.description?.plainText,
                image = remote.images?.firstOrNull()?.toImage(),
                logo = remote.logos?.firstOrNull()?.toImage()?.resizeImageUrl(),
                url = remote.url?.nullIfEmpty()?.toAbsoluteUrl(),
                averageRating = remote.averageRating.floatOrZero(),
                servingSize = remote.servingSize.intOrZero(),
                preparationTime = remote.preparationTime.intOrZero(),
                cookTime = remote.cookingTime.intOrZero(),
                ingredients = remote.ingredientGroups.flatMap { it.ingredients }.toIngredients(),
                method = remote.method?.toRecipeIngredientLists() ?: emptyList(),
                cooksTip = remote.cooksTip?.toCooksTip(),
                nutritional = remote.nutritional.toNutrition(),
                isMealMath = remote.isMealMath
        )
    }

    /**
     * Builds one page; nextPageIndex is the start of the following page, or -1 when paging should
     * stop.
     */
    fun toRecipeSummaries(remote: RemoteRecipeSummaries, params: RecipeSummariesParams): RecipeSummaries {
        // For example, start 20, size 10 and 30 matches gives 30 >= 30, so this is the last page.
        // With 45 matches it is not.
        val isLastPage = params.start + params.size >= remote.totalMatches
        val recipes = remote.recipes.toRecipeSummaries()
        return RecipeSummaries(
            recipes = recipes,
            tags = CategoryTags(params.tags.orEmpty()),
            categoryTitle = params.title,
            totalMatches = remote.totalMatches,
            nextPageIndex = if (isLastPage) {
                -1
            } else {
                // A page left empty after dropping invalid summaries also yields -1, even when the
                // server reports more matches.
                if (recipes.isEmpty()) {
                    -1
                } else {
                    // Continuing the example with 45 matches, the next request starts at 20 + 10 =
                    // 30.
                    params.start + params.size
                }
            }
        )
    }

    private companion object {

        private const val TAG_RECIPE_SUMMARY_REMOTE_TO_DOMAIN: String = "RecipeSummaryRemoteToDomain"
    }

}
