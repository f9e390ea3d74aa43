/*
 * Publishes search parameters for products similar to a category. They are built from the
 * category_id navigation argument and the injected page size once loadSimilarProducts is called;
 * until then the state holds Optional.empty().
 */
package com.alrato.groceries.features.productcatalogue.similarproducts.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.groceries.features.search.activities.ProductsStateOwner
import im.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

class SimilarProductsViewModel(
    savedStateHandle: SavedStateHandle,
    private val pageSize: Int,
) : ViewModel(),
    ProductsStateOwner<ProductsParams.Similar> {

    private val state: MutableStateFlow<Optional<ProductsParams.Similar>> =
        MutableStateFlow(Optional.empty())

    /**
     * Read at construction, so a missing argument throws IllegalArgumentException before the view
     * model can be used.
     */
    val categoryId: String = requireNotNull(savedStateHandle.get<String>("category_id"))

    /**
     * Repeated calls publish equal params, which the StateFlow does not emit again.
     */
    fun loadSimilarProducts() {
        getState().update {
            Optional.of(
                ProductsParams.Similar(
                    categoryId = categoryId,
                    pageSize = pageSize,
                ),
            )
        }
    }

    override fun getState(): MutableStateFlow<Optional<ProductsParams.Similar>> = state
}
