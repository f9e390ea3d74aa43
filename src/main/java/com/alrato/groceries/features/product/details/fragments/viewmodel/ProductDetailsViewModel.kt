/*
 * Loads one product's details by the line number in saved state and publishes a view state built
 * by ViewStateProvider.toViewState. loadDetails starts a coroutine on the IO dispatcher in
 * viewModelScope. Until it finishes, collectors see the default AttributesViewState. Calling it
 * again launches another independent load that also overwrites the state.
 */
package com.alrato.groceries.features.product.details.fragments.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import cache.CacheResult
import attributesviewstate.AttributesViewState
import viewstateprovider.ViewStateProvider
import com.alrato.sdk.services.search.client.model.CachedProductDetail
import usecase.GetProductDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import detailscontract.ProductDetailsContract

internal class ProductDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val getProductDetails: GetProductDetails,
    private val viewStateProvider: ViewStateProvider,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel(), ProductDetailsContract {

    /**
     * A missing value makes requireNotNull throw while the ViewModel is constructed.
     */
    private val lineNumber = requireNotNull(savedStateHandle.get<String>("product_line_number"))

    override val viewState = MutableStateFlow(AttributesViewState())

    override fun loadDetails() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val result = getProductDetails.execute(lineNumber)
            // A failed lookup falls back to an empty product
            val product = when (result) {
                is CacheResult.Success -> result.data
                is CacheResult.Error -> CachedProductDetail()
            }

            // Retries until the freshly built state replaces the current value. toViewState is
            // called again on every retry.
            var oldState: AttributesViewState
            do {
                oldState = viewState.value
            } while (!viewState.compareAndSet(oldState, viewStateProvider.toViewState(product)))
        }
    }
}
