/*
 * Loads one product's details by the line number passed in saved state and turns its attributes
 * into an immutable list of attribute items for a bottom sheet. loadAttributes runs the lookup on
 * the IO dispatcher inside viewModelScope, maps the result through getViewState and publishes it
 * to viewState. Until the first load finishes, viewState holds a default AttributesViewState.
 */
package com.alrato.groceries.features.product.details.attributes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import cache.CacheResult
import attributesviewstate.AttributesViewState
import viewstateprovider.ViewStateProvider
import com.alrato.sdk.services.search.client.model.CachedProductDetail
import usecase.GetProductDetails
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import attributescontract.ProductAttributesContract

internal class ProductAttributesBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val getProductDetails: GetProductDetails,
    private val viewStateProvider: ViewStateProvider,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel(), ProductAttributesContract {

    /**
     * Read once at construction. requireNotNull throws IllegalArgumentException if the argument is
     * absent, so this ViewModel cannot be built without it.
     */
    private val lineNumber = requireNotNull(savedStateHandle.get<String>("LINE_NUMBER_ARG"))

    override val viewState = MutableStateFlow(AttributesViewState())

    override fun loadAttributes() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val result = getProductDetails.execute(lineNumber)
            // A failed lookup falls back to an empty product
            val product = when (result) {
                is CacheResult.Success -> result.data
                is CacheResult.Error -> CachedProductDetail()
            }

            // The new state does not depend on oldState, so this loop just replaces whatever is
            // current, rebuilding the state on each retry.
            var oldState: AttributesViewState
            do {
                oldState = viewState.value
            } while (!viewState.compareAndSet(oldState, getViewState(product)))
        }
    }

    private fun getViewState(product: CachedProductDetail): AttributesViewState {
        // Null attributes give an empty item list rather than an error.
        val attributes = product.attributes?.let { attr ->
            viewStateProvider.toAttributeItems(attr, product.cookingStatus, false)
        } ?: emptyList()

        return AttributesViewState(
            attributeItems = attributes.toImmutableList()
        )
    }
}
