/*
 * Loads one product's details through GetProductDetails and turns its nutrient data into a flat
 * list of headers and tables, which it publishes through a state flow. The product line number is
 * read from the saved state when the view model is built. loadNutrition runs the lookup on the io
 * dispatcher and replaces the whole state with the mapped result. A failed lookup is mapped from
 * an empty CachedProductDetail instead of surfacing an error.
 */
package com.alrato.groceries.features.product.nutrition.fragments.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coroutines.DispatcherProvider

import cache.CacheResult

import nutritionlist.NutritionListItem

import com.alrato.sdk.services.search.client.model.CachedProductDetail
import com.alrato.sdk.services.search.client.model.Nutrients

import productdetails.GetProductDetails

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nutritioncontract.NutritionContract

import nutrienttable.NutrientRow
import nutrienttable.NutrientsTable

import nutritionstate.NutritionUiState

import util.safeLet

internal class NutritionViewModel(
    savedStateHandle: SavedStateHandle,
    private val productDetails: GetProductDetails,
    private val dispatchers: DispatcherProvider,
) : ViewModel(), NutritionContract {
    /**
     * A missing key throws during construction, so the screen must be opened with
     * "product_line_number" in its saved state.
     */
    private val productLineNumber = savedStateHandle.get<String>("product_line_number")
        ?: throw IllegalArgumentException("Required value was null.")

    private fun CachedProductDetail.toUiState(): NutritionUiState {
        val items = mutableListOf<NutritionListItem>()

        when {
            hasMultiplePackages() -> {
                // Each package adds a Header with its name, followed by a Table built from its
                // nutrients, so packages appear in the list in their original order.
                packageContents?.forEach { contents ->
                    safeLet(contents.name, contents.nutrients) { name, nutrients ->
                        items.add(NutritionListItem.Header(name))
                        items.add(
                            NutritionListItem.Table(
                                NutrientsTable(
                                    per100gHeader = nutrients.per100gHeader,
                                    per1unitHeader = nutrients.perServingHeader,
                                    per1pctHeader = nutrients.rdaHeader,
                                    nutrients = nutrients.toRows(),
                                ),
                            ),
                        )
                    }
                }
            }

            else -> {
                // A single-package product gets one table and no header; if contents or nutrients
                // is null, the list stays empty.
                contents?.nutrients?.let { nutrients ->
                    items.add(
                        NutritionListItem.Table(
                            NutrientsTable(
                                per100gHeader = nutrients.per100gHeader,
                                per1unitHeader = nutrients.perServingHeader,
                                per1pctHeader = nutrients.rdaHeader,
                                nutrients = nutrients.toRows(),
                            ),
                        ),
                    )
                }
            }
        }

        return NutritionUiState(nutrients = items.toImmutableList())
    }

    private fun Nutrients.toRows(): List<NutrientRow> {
        // A row whose name equals the previous row's name belongs to the same group
        var previousCategory = ""
        // Example: rows named Fat, Fat, Sugar give isSameGroup values of false, true and false. A
        // null nutrientsData yields an empty list.
        return nutrientsData?.map { item ->
            val per100g = item.valuePerUnit.orEmpty()
            val per1unit = item.valuePerServing.orEmpty()
            // Both header flags come from the Nutrients object, so they are the same on every row;
            // a null or empty header counts as absent.
            val hasPer100gHeader = per100gHeader?.isNotEmpty() ?: false
            val hasPer1unitHeader = perServingHeader?.isNotEmpty() ?: false
            NutrientRow(
                category = item.name,
                isSameGroup = item.name == previousCategory,
                per100g = per100g,
                per1unit = per1unit,
                hasPer100gHeader = hasPer100gHeader,
                hasPer1unitHeader = hasPer1unitHeader,
            ).also { previousCategory = item.name }
        }.orEmpty()
    }

    /**
     * Holds the default NutritionUiState until the first load finishes.
     */
    private val uiState = MutableStateFlow(NutritionUiState())
    override fun getUiState() = uiState

    override fun loadNutrition() {
        viewModelScope.launch(dispatchers.io()) {
            val details = when (val result = productDetails.invoke(productLineNumber)) {
                is CacheResult.Success -> result.value
                is CacheResult.Failure -> CachedProductDetail()
            }

            // The previous state is ignored and replaced outright, and each call to loadNutrition
            // launches a new lookup.
            getUiState().update { details.toUiState() }
        }
    }
}
