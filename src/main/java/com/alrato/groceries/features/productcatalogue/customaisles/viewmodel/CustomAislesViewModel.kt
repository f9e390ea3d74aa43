/*
 * Builds product-list state for a custom aisle screen, identified by a category name and a content
 * URL read from saved state. Sort and filter changes are merged into CustomAisles product params,
 * which are pushed into a state flow exposed through productsParams(). Tab view state is derived
 * from trolley estimated item totals. Tab events, items, selection and visibility calls are
 * forwarded to CategoryStateDelegate, while several category operations return null or throw.
 */
package com.alrato.groceries.features.productcatalogue.customaisles.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cb0.GetTrolleyEstimatedItemTotals
import ap0.DispatcherProvider
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.category.viewmodel.CategoryStateDelegate
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import f10.TabsStateProvider
import f80.UiCategory
import g10.CategoryTabsActions
import im.Optional
import io.reactivex.rxjava3.kotlin.Observables
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow
import m50.CategoryNavigationModel
import on.FeatureToggleHelper
import pu.ToolbarActions
import pu.ToolbarActionsAnalyticsDelegate
import q60.CategoryImage
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import u80.ProductListViewModel
import z00.CategoryTabsEvent
import z00.CategoryTabsItem
import z00.CategoryTabsViewState

class CustomAislesViewModel
@Inject
constructor(
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val categoryStateDelegate: CategoryStateDelegate,
    private val tabsStateProvider: TabsStateProvider,
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    featureToggleHelper: FeatureToggleHelper,
    private val iconClickedAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) :
    ProductListViewModel(featureToggleHelper),
    ToolbarActions,
    CategoryTabsActions {

    // requireNotNull makes construction fail with IllegalArgumentException when the
    // "category_name" entry is absent or null.
    private val categoryName = requireNotNull(savedStateHandle.get<String>("category_name"))
    // The key is matched ignoring case, so "contentUrl" and "CONTENTURL" both resolve. first
    // throws NoSuchElementException when no such key exists, and requireNotNull throws when its
    // value is null.
    private val contentUrl =
        requireNotNull(
            savedStateHandle.get<String>(
                savedStateHandle.keys().first { it.equals("contentUrl", ignoreCase = true) }
            )
        )

    private val titleRes = R.string.error_dialog_request_failed_title

    override fun onIconClicked() {
        iconClickedAnalyticsDelegate.onIconClicked()
    }

    // Stays empty until the combined sort and filter stream in init emits, so collectors of
    // productsParams() must handle an absent value.
    private val optionalParams =
        MutableStateFlow<Optional<ProductsParams>>(Optional.empty())

    // distinctUntilChanged skips recomputing state for repeated equal totals.
    // WhileSubscribed(5000L) keeps the upstream running for five seconds after the last collector
    // leaves, and the initial state is shown before the first totals arrive.
    private val tabsState =
        getTrolleyEstimatedItemTotals().distinctUntilChanged().map { tabsStateProvider.getState(it) }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            tabsStateProvider.getInitialState()
        )

    override fun tabsViewState(): StateFlow<CategoryTabsViewState> = tabsState

    override fun tabsEvents(): StateFlow<CategoryTabsEvent> {
        return categoryStateDelegate.tabsEvents()
    }

    override fun errorTitleRes(): Int {
        return titleRes
    }

    override fun onRefresh() {
    }

    override fun categoryName(): String {
        return categoryName
    }

    override fun onSubCategoriesLoaded(subCategories: List<UiCategory?>) {
    }

    override fun selectedTab(): String? {
        return categoryStateDelegate.selectedTab()
    }

    override fun onTabsShown() {
        categoryStateDelegate.onTabsShown()
    }

    override fun onTabsHidden() {
        categoryStateDelegate.onTabsHidden()
    }

    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {
    }

    override fun productsParams(): MutableStateFlow<Optional<ProductsParams>> {
        return optionalParams
    }

    override fun tabsItems(): SharedFlow<CategoryTabsItem?> {
        return categoryStateDelegate.tabsItems()
    }

    override fun getCategoryImage(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int
    ): CategoryImage {
        // Any call throws IllegalStateException, so this view model cannot supply category images.
        throw IllegalStateException("Operation not supported")
    }

    override fun getCategoryNavigationModel(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?
    ): CategoryNavigationModel? {
        // Always null, so no category navigation model is offered from this screen.
        return null
    }

    override fun isCategorySelected(categoryName: String): Boolean {
        // Any call throws IllegalStateException, so selection must not be queried through this
        // method.
        throw IllegalStateException("Operation not supported")
    }

    // Replaces the current params, retrying until the compare-and-set succeeds
    private fun emitParams(params: ProductsParams.CustomAisles) {
        // The new value does not depend on the old one, so each retry only covers a write that
        // lands between the read and the swap.
        var oldValue: Optional<ProductsParams>
        do {
            oldValue = optionalParams.value
        } while (!optionalParams.compareAndSet(oldValue, Optional.of<ProductsParams>(params)))
    }

    // With no sort and no filter, this gives MOST_POPULAR, start 0 and an empty refinement list.
    // With a filter holding refinements [a, b], additionalRefinements becomes [a, b].
    private fun combineParams(
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ): ProductsParams.CustomAisles {
        return ProductsParams.CustomAisles(
            path = contentUrl,
            categoryName = categoryName(),
            sortModel =
                if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.MOST_POPULAR,
            start = 0,
            additionalRefinements =
                buildList {
                    if (optionalFilter.isPresent) {
                        addAll(optionalFilter.get().refinements)
                    }
                }
        )
    }

    init {
        // combineLatest emits only after both sort and filter have emitted once, then again on
        // every change to either. Combining runs on the IO dispatcher, emitParams runs on the main
        // dispatcher, and collection stops when viewModelScope is cancelled.
        Observables.combineLatest(sortByChanges(), filterChanges(), ::combineParams)
            .asFlow()
            .flowOn(dispatcherProvider.io())
            .onEach(::emitParams)
            .flowOn(dispatcherProvider.main())
            .launchIn(viewModelScope)
    }
}
