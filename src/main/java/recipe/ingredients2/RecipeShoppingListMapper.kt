/*
 * Turns recipe, ingredient-product and shopping-list data into a RecipeViewState for the recipe
 * screen. toUiState picks loading, error or content based on the recipe's UiState. The content
 * path first merges product details into the recipe's ingredients. It then compares
 * ingredientLabels of the result with the shopping-list strings to choose the button text. Every
 * state carries a trolley button state built from the same CachedPrice.
 */
package recipe.ingredients2

import app.button.RetryState
import app.button.UiState
import app.ingredients.IngredientProductDetails
import kotlinx.collections.immutable.toImmutableList
import app.mapping.displayPrice
import toolbar.TrolleyToolbarButtonState
import app.recipe.nutrition.Ingredient
import app.recipe.nutrition.RecipeDetails
import app.recipes.ui.RecipeViewState
import app.resources9.StringIds
import app.caldetia.errors.CaldeTiaError
import app.utils2.nullIfBlank
import com.alrato.database.feature.product.model.CachedPrice
import ui.fennelix.toRecipeDetails

class RecipeShoppingListMapper {

    // Building blocks

    private fun hasAllIngredients(
        ingredients: List<String>,
        shoppingList: List<String>,
    ): Boolean {
        // Both lists must be non-empty, so an ingredient-less recipe never counts as fully listed.
        // Matching is exact on strings and ignores duplicates: ["2 eggs"] against ["milk", "2
        // eggs"] gives true.
        return shoppingList.isNotEmpty() && ingredients.isNotEmpty() &&
            shoppingList.containsAll(ingredients)
    }

    /**
     * The inverse of isNetworkError is passed as the first argument to RetryState.create, along
     * with the caller's retry callback.
     */
    private fun errorState(
        errorType: CaldeTiaError,
        retry: () -> Unit,
        trolleyValue: CachedPrice,
    ) = RecipeViewState(
        error = RetryState.create(!errorType.isNetworkError, retry),
        trolleyButtonState = toTrolleyButtonState(trolleyValue),
    )

    /**
     * Used both while the recipe is loading and for defaultState.
     */
    private fun emptyState(
        trolleyValue: CachedPrice,
    ) = RecipeViewState(
        isLoading = true,
        trolleyButtonState = toTrolleyButtonState(trolleyValue),
    )

    private fun contentState(
        data: RecipeDetails,
        ingredientsState: UiState<List<IngredientProductDetails>>,
        shoppingListItems: List<String>,
        trolleyValue: CachedPrice,

    ): RecipeViewState {
        // A Loading ingredients state passes null details to toRecipeDetails. Error states still
        // go through mergeProductDetails, which returns the ingredients unchanged.
        val details = when (ingredientsState) {
            is UiState.Loading -> null
            else -> mergeProductDetails(ingredientsState, data.ingredients)
        }

        val recipe = data.toRecipeDetails(details)

        // Labels come from the converted recipe, so shopping-list entries only match when they use
        // exactly the ingredientLabels format.
        val areAllIngredientsInShoppingList = hasAllIngredients(
            ingredientLabels(recipe.ingredients),
            shoppingListItems,
        )

        // Gives two tabs, or three when the recipe has nutritional data.
        val tabs = buildList {
            add(StringIds.ingredients)
            add(StringIds.method)
            if (recipe.nutritional != null) add(StringIds.nutrition)
        }

        val addToListText = if (areAllIngredientsInShoppingList) {
            StringIds.recipe_edit_shopping_list_items
        } else {
            StringIds.recipe_add_to_shopping_list
        }

        // isLoadingIngredients is the negation of ingredientsState.isContent.
        return RecipeViewState(
            recipe = recipe,
            areAllIngredientsInShoppingList = areAllIngredientsInShoppingList,
            tabResourceIds = tabs.toImmutableList(),
            addIngredientsButtonTextId = addToListText,
            isLoadingIngredients = !ingredientsState.isContent,
            trolleyButtonState = toTrolleyButtonState(trolleyValue),
        )
    }

    /**
     * Each ingredient takes the first detail whose ingredientSummary.id equals its id. Without a
     * match it gets an empty productId, no promotion and null image, promotionDescription and
     * lineNumber. Any other field of the incoming ingredient is not copied.
     */
    private fun mergeProductDetails(
        state: UiState<List<IngredientProductDetails>>,
        ingredients: List<Ingredient>,
    ) = if (state is UiState.Content) {
        val detailsList = state.content
        ingredients.map { ingredient ->
            val productDetails = detailsList
                .firstOrNull { it.ingredientSummary.id == ingredient.id }
                ?.product
            Ingredient(
                id = ingredient.id,
                name = ingredient.name,
                quantity = ingredient.quantity,
                measurement = ingredient.measurement,
                quantityMultiplier = ingredient.quantityMultiplier,
                image = productDetails?.images?.small,
                productId = productDetails?.productId ?: "",
                hasProductPromotion = productDetails?.hasPromotion ?: false,
                promotionDescription = productDetails?.promotionDescription,
                lineNumber = productDetails?.lineNumber,
            )
        }
    } else {
        ingredients
    }

    // Public mapping entry points

    fun toUiState(
        contentState: UiState<RecipeDetails>,
        ingredients: UiState<List<IngredientProductDetails>>,
        shoppingListItems: List<String>,
        retry: () -> Unit,
        trolleyValue: CachedPrice,
    ): RecipeViewState = when (contentState) {
            is UiState.Content -> contentState(
                contentState.content,
                ingredients,
                shoppingListItems,
                trolleyValue,
            )
            is UiState.Loading -> emptyState(trolleyValue)
            is UiState.Error -> errorState(contentState.errorType, retry, trolleyValue)
        }

    /**
     * Joins multiplier (empty when null), formattedQuantity and abbreviatedMeasurement with no
     * separators, then adds a space and the name. Multiplier null, "200", "g" and "flour" give
     * "200g flour". A blank prefix leaves just the name.
     */
    fun ingredientLabels(ingredients: List<Ingredient>): List<String> {
        return ingredients.map { element ->
            val quantityWithMeasurement = (
                "${element.quantityMultiplier.orEmpty()}${element.formattedQuantity}" +
                    element.abbreviatedMeasurement
            ).nullIfBlank()
            if (quantityWithMeasurement == null) {
                element.name
            } else {
                "$quantityWithMeasurement ${element.name}"
            }
        }
    }

    /** A zero trolley value hides the amount; the label is the formatted price. */
    private fun toTrolleyButtonState(trolleyValue: CachedPrice) = TrolleyToolbarButtonState(
        amount = trolleyValue.displayPrice(),
        showAmount = trolleyValue.amount != 0f,
    )

    /**
     * A loading state whose trolley button uses a CachedPrice built from its defaults.
     */
    fun defaultState(): RecipeViewState {
        return emptyState(CachedPrice())
    }
}
