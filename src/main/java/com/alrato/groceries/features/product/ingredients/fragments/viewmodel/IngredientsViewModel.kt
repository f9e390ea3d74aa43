/*
 * Loads one product's details by line number and flattens its ingredient text into a list of
 * ingredient items for display. loadIngredients fetches on the IO dispatcher, builds the list in
 * getViewState and swaps it into viewState. Products with multiple packages yield a header for
 * each parsed entry, followed by that entry's ingredients. Other products yield at most one
 * ingredients item.
 */
package com.alrato.groceries.features.product.ingredients.fragments.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import cache.CacheResult
import ingredientitems.IngredientItem
import com.alrato.sdk.services.search.client.model.CachedProductDetail
import usecase.GetProductDetails
import ingredientscontract.IngredientsContract
import ingredientsdata.IngredientsData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ingredientsviewstate.IngredientsViewState
import parsing.IngredientsEntryParser
import text.normalize

internal class IngredientsViewModel(
    savedStateHandle: SavedStateHandle,
    private val getProductDetails: GetProductDetails,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel(), IngredientsContract {

    private val lineNumber = requireNotNull(savedStateHandle.get<String>("product_line_number"))

    override val viewState = MutableStateFlow(IngredientsViewState())

    override fun loadIngredients() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val result = getProductDetails.execute(lineNumber)
            // A failed lookup falls back to an empty product
            val product = when (result) {
                is CacheResult.Success -> result.data
                is CacheResult.Error -> CachedProductDetail()
            }

            var oldState: IngredientsViewState
            // The built state ignores oldState, so the loop always ends by replacing the current
            // value.
            do {
                oldState = viewState.value
            } while (!viewState.compareAndSet(oldState, getViewState(product)))
        }
    }

    private fun getViewState(product: CachedProductDetail): IngredientsViewState {
        val items = ArrayList<IngredientItem>()
        // For example, two packages whose parse each invokes the callback once give Header(a),
        // Ingredients, Header(b), Ingredients.
        if (product.hasMultiplePackages()) {
            // Null packageContents leaves the list empty.
            for (item in product.packageContents.orEmpty()) {
                // The callback runs once for each entry the parser produces. Each run appends a
                // header and then its ingredients, so the two always alternate in pairs.
                IngredientsEntryParser.parse(
                    item.name,
                    item.ingredients,
                    item.ingredientsNote
                ) { name: String, ingredients: String, ingredientsNote: String ->
                    items.add(IngredientItem.Header(name))
                    items.add(IngredientItem.Ingredients(IngredientsData(ingredients, ingredientsNote)))
                }
            }
        } else {
            val ingredients = product.contents?.ingredients.normalize()
            val ingredientNotes = product.contents?.ingredientsNote.normalize()
            // Only both values being null after normalize skips the item, leaving an empty list. A
            // note alone still produces an entry.
            if (ingredients != null || ingredientNotes != null) {
                items.add(IngredientItem.Ingredients(IngredientsData(ingredients, ingredientNotes)))
            }
        }

        return IngredientsViewState(
            ingredientItems = items.toImmutableList()
        )
    }
}
