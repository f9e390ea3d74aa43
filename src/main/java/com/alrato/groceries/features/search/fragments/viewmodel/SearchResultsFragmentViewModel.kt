/*
 * Builds the product search request for a results screen from a search term, selected tags, sort
 * order, filter data and product type. Each input is held in a subject, and setup combines their
 * latest values and stores every combined request in resultsState, logging any error. The tag,
 * filter and product-type methods update in-memory state and push to those subjects. The
 * searchTerm field actually carries the filter's category id, which the combiner writes and
 * applyFilter reads.
 */
package com.alrato.groceries.features.search.fragments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import base.BaseSearchViewModel

import brand.ProductBrand

import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.ProductType
import com.alrato.sdk.services.search.client.model.response.SearchTag
import com.alrato.sdk.services.search.client.model.response.SortBy

import contract.SearchResultsViewModelContract

import extensions.orNull
import extensions.toQueryTerm

import featuretoggle.FeatureToggleHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import logging.Logger

import optional.Optional

import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

import producttype.ProductTypeTab
import producttype.SearchTabsState
import producttype.toProductType

import rx.RxSchedulers

import ss0.Observable

import st0.addTo

import ut0.BehaviorSubject

import ws0.CompositeDisposable

class SearchResultsFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val rxSchedulers: RxSchedulers,
    private val logger: Logger
) : BaseSearchViewModel(featureToggleHelper), SearchResultsViewModelContract {
    companion object

    /**
     * Starts empty, and the combined stream drops empty values, so no request is built until init
     * pushes the initial term.
     */
    private val searchTermSubject = BehaviorSubject.createDefault<Optional<String>>(Optional.empty())
    private val searchTagsSubject = BehaviorSubject.createDefault<Optional<List<SearchTag>>>(Optional.empty())

    /**
     * Mirrors the latest product type for getProductType; resetFilters and onProductTypeSelected
     * set it together with productTypeSubject.
     */
    private var productType: ProductType? = null
    private val productTypeSubject = BehaviorSubject.createDefault<Optional<ProductType>>(Optional.empty())
    private val filterState = MutableStateFlow(SearchTabsState())
    private val resultsState = MutableStateFlow<Optional<ProductsParams.Search>>(Optional.empty())
    private val results = MutableLiveData<List<SearchTag>>()
    private val selectedTags = ArrayList<SelectableSearchTag>()
    /**
     * Falls back to an empty string when the lookup returns null.
     */
    private val initialSearchTerm = savedStateHandle.e<String>("search_term") ?: ""
    private val disposable = CompositeDisposable()
    /**
     * Despite its name, this holds the category id from the last combined filter data; applyFilter
     * uses it to keep that category, and both reset paths clear it.
     */
    private var searchTerm: String? = null

    init {
        setup()
        searchTermSubject.onNext(Optional.of(initialSearchTerm))
    }

    /**
     * searchTerm is cleared before applyFilter so that the override does not carry the previous
     * category into the default filter.
     */
    private fun resetFilters() {
        getSelectedTags().clear()
        getSearchTagsSubject().onNext(Optional.empty())
        setProductType(null)
        getProductTypeSubject().onNext(Optional.empty())
        val defaultFilter = FilterData(getSearchConfig().getDefaultFilters())
        setFilterData(defaultFilter)
        searchTerm = null
        applyFilter(defaultFilter)
        setSortBy(SortBy.RELEVANCE)
        applySortBy(SortBy.RELEVANCE)
    }

    private fun setup() {
        // combineLatest emits only after every source has emitted once, then again on any later
        // emission, so each subject push in the methods below can produce a new request.
        Observable.combineLatest(
            searchTermSubject.filter { it.isPresent },
            searchTagsSubject,
            getSortBySubject(),
            getFilterDataSubject(),
            productTypeSubject,
            { searchTerm, searchTags, sortBy, filterData, productType ->
                val tagsToBeUsed = searchTags.orNull()
                val sortByToBeUsed = sortBy.orNull() ?: SortBy.RELEVANCE
                val filterTags = mutableListOf<FilterTag>()
                // G maps to the groceries brand id, E to the entertainment brand id, and any other
                // or absent type to null.
                var defaultBrandId = when (productType.orNull()) {
                    ProductType.G -> ProductBrand.GROCERIES.id
                    ProductType.E -> ProductBrand.ENTERTAINMENT.id
                    else -> null
                }
                // A category carried by the filter data replaces the product type's default one
                filterData.orNull()?.run {
                    filterTags.addAll(tags)
                    // This writes the view-model field, not the lambda's searchTerm parameter; a
                    // null categoryId clears it and leaves defaultBrandId unchanged.
                    this@SearchResultsFragmentViewModel.searchTerm = categoryId
                    this@SearchResultsFragmentViewModel.searchTerm?.let { defaultBrandId = it }
                }
                // Because of the filter on searchTermSubject, get() is reached only with a present
                // term. Example: with product type G and a null categoryId, the request gets a
                // null category and the groceries brand id; with a categoryId set, that id fills
                // both slots.
                ProductsParams.Search(
                    this@SearchResultsFragmentViewModel.searchTerm,
                    searchTerm.get().toQueryTerm(),
                    defaultBrandId,
                    sortByToBeUsed,
                    0,
                    searchTags = tagsToBeUsed,
                    filterTags = filterTags.map {
                        FilterTag(value = it.value, id = it.id)
                    }
                )
            })
            .i0(rxSchedulers.scheduler())
            .subscribe(
                { results ->
                    resultsState.update { Optional.of(results) }
                },
                { logger.e("SearchResultsFragmentViewModel", it, "setup - combineLatest ...") }
            )
            .addTo(disposable)
    }

    override fun onViewModelCleared() {
        super.onViewModelCleared()
        disposable.d()
    }

    /**
     * When a category is remembered and filterData.hasCategory(term) is true, the filter is passed
     * on with that remembered categoryId; otherwise it goes through unchanged.
     */
    override fun applyFilter(filterData: FilterData) {
        val term = searchTerm
        super.applyFilter(
            if (term != null && filterData.hasCategory(term)) {
                filterData.copy(categoryId = term)
            } else {
                filterData
            }
        )
    }

    override fun getInitialSearchTerm(): String = initialSearchTerm

    override fun updateSearchTags(searchTags: List<SelectableSearchTag>) {
        getSelectedTags().clear()
        getSelectedTags().addAll(searchTags)
        syncSelectedTags()
    }

    override fun getResultsState(): MutableStateFlow<Optional<ProductsParams.Search>> = resultsState

    override fun getFilterState(): MutableStateFlow<SearchTabsState> = filterState

    override fun getProductType(): ProductType? = productType

    override fun getSelectedTags(): MutableList<SelectableSearchTag> = selectedTags

    fun setProductType(productType: ProductType?) {
        this.productType = productType
    }

    /**
     * Resets everything first, so each tab choice starts from default tags, filters and sort.
     */
    override fun onProductTypeSelected(productType: ProductTypeTab) {
        resetFilters()
        filterState.update { it.copy(selectedIndex = productType.ordinal) }
        val productTypeToBeUsed = productType.toProductType()
        setProductType(productTypeToBeUsed)
        // Cleared again after the reset because the combiner rewrites this field each time it
        // runs.
        searchTerm = null
        getProductTypeSubject().onNext(
            if (productTypeToBeUsed != null) Optional.of(productTypeToBeUsed) else Optional.empty()
        )
    }

    fun getProductTypeSubject() = productTypeSubject

    fun getSearchTagsSubject() = searchTagsSubject

    fun getSearchTermSubject() = searchTermSubject

    override fun toggleSearchTag(searchTag: SelectableSearchTag) {
        // The tag's isSelected flag picks the direction: selected tags are removed by equality,
        // and the others are appended.
        if (searchTag.isSelected) {
            getSelectedTags().remove(searchTag)
        } else {
            getSelectedTags().add(searchTag)
        }
        syncSelectedTags()
    }

    /**
     * An empty selection publishes a present empty list rather than an empty Optional, so the
     * request carries an empty tag list instead of null.
     */
    private fun syncSelectedTags() = getSearchTagsSubject().onNext(
        Optional.of(
            getSelectedTags().map {
                SearchTag(it.name, it.value, it.group)
            }
        )
    )
}
