/*
 * Builds custom-aisle product search parameters from saved navigation arguments and the user's
 * sort and filter choices, and hands them to the category screen. At construction it reads a
 * content URL and a category name from the SavedStateHandle and fails fast if either is missing.
 * The results of observeSortBy and observeFilter are combined through buildParams, and each built
 * value goes to emitParams, which wraps it in Optional.of for paramsLiveData. The image,
 * browse-link and browsability operations throw, while the button, reset and category callbacks do
 * nothing.
 */
package com.alrato.groceries.features.category.activities.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.viewModelScope

import com.alrato.groceries.R
import com.alrato.groceries.features.category.activities.CategoryActivityContractViewModel
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.groceries.shared.models.product.Price
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.services.search.client.model.response.SortBy

import dispatchers.DispatcherProvider

import errors.CategoryErrorType

import images.CategoryImage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.y_2

import offers.OfferSelection

import optional.Optional

import pi0.o

import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

import sortfilter.SortFilterViewModel

import toolbar.ToolbarConfig

import trolley.GetTrolleyEstimatedItemTotals

import wi0.b_2

import yj0.f_2

class CustomAislesViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    dispatcherProvider: DispatcherProvider
) : SortFilterViewModel(), CategoryActivityContractViewModel<ProductsParams.CustomAisles> {

    /**
     * Stays null because setCategory ignores its argument.
     */
    override val category: UiCategory? = null
    override val errorTitleResId: Int = R.string.error_dialog_request_failed_title
    /**
     * Starts as null, so no offer is selected until a value is set.
     */
    override val stateFlow: y_2<OfferSelection?> = MutableStateFlow(null)
    override val offerTypeData = l0_2<Pair<OfferType, OfferSelection>>()
    override val paramsLiveData = l0_2<Optional<ProductsParams.CustomAisles>>()
    override val eventLiveData = l0_2<CategoryErrorType>()
    /**
     * Trolley totals are collected in viewModelScope's context, so collection ends when the view
     * model is cleared.
     */
    override val estimatedTotals: LiveData<Price> =
        getTrolleyEstimatedItemTotals().asLiveData(viewModelScope.coroutineContext)

    val categoryName: String
    private val contentUrl: String

    init {
        // The content URL key is matched case-insensitively; its value is read under the key as stored
        val contentUrlKey = savedStateHandle.keys().first {
            it.equals("contentUrl", ignoreCase = true)
        }
        val contentUrlValue = savedStateHandle.get<Any>(contentUrlKey) ?: throw IllegalArgumentException(
            "Required value was null."
        )
        // A non-String value fails here with ClassCastException rather than later.
        contentUrl = contentUrlValue as String
        // Unlike the content URL, this key must match "category_name" exactly.
        val key = savedStateHandle.get<Any>("category_name") ?: throw IllegalArgumentException(
            "Required value was null."
        )
        categoryName = key as String

        val observables: o<ProductsParams.CustomAisles> = o.l(
            observeSortBy(),
            observeFilter(),
            b_2 { optionalSortBy: Optional<SortBy>, optionalFilter: Optional<FilterData> ->
                buildParams(optionalSortBy, optionalFilter)
            }
        )

        // The first flowOn moves the combined upstream onto the io dispatcher, and the second runs
        // onEach and emitParams on main.
        f_2.a(observables)
            .flowOn(dispatcherProvider.io())
            .onEach(::emitParams)
            .flowOn(dispatcherProvider.main())
            .launchIn(viewModelScope)
    }

    override fun setCategory(category: UiCategory) {}

    private fun buildParams(
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ): ProductsParams.CustomAisles {
        // With no sort chosen, the request falls back to SortBy.MOST_POPULAR.
        val sortBy = if (optionalSortBy.isPresent()) {
            optionalSortBy.get()
        } else {
            SortBy.MOST_POPULAR
        }
        // A fresh list is built per emission, so an absent filter yields an empty list rather than
        // a shared one.
        val filters: MutableList<Any> = mutableListOf()
        if (optionalFilter.isPresent()) {
            filters.addAll(optionalFilter.get().filters)
        }

        return ProductsParams.CustomAisles(
            contentUrl,
            categoryName,
            sortBy,
            0,
            filters = filters
        )
    }

    private fun emitParams(params: ProductsParams.CustomAisles) {
        paramsLiveData.p(Optional.of(params))
    }

    override fun buildCategoryItem(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int
    ): CategoryImage {
        // Every call fails with IllegalStateException, so callers must not use this for custom
        // aisles.
        throw IllegalStateException("Operation not supported")
    }

    override fun createBrowseLink(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?,
        offerType: String,
        isBrowseOffers: Boolean
    ): ToolbarConfig {
        // Every call fails with IllegalStateException.
        throw IllegalStateException("Operation not supported")
    }

    override fun isCategoryBrowsable(categoryName: String): Boolean {
        // Every call fails with IllegalStateException rather than returning false.
        throw IllegalStateException("Operation not supported")
    }

    override fun onButtonClick(buttonName: String?) {}

    override fun onReset() {}
}
