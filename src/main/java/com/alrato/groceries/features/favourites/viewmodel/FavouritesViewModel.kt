package com.alrato.groceries.features.favourites.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import authentication.Authenticator
import baseviewmodel.BaseViewModel
import caching.CacheResult
import app.utils.Optional
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.favourites.FavouriteCategory
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.FilterItem
import com.alrato.sdk.services.search.model.ProductsParams
import com.alrato.ui.utils.StringContent
import app.dispatch.DispatcherProvider
import errorhandling.ErrorHandler
import favouritecategories.GetFavouriteCategories
import favouritesstate.FavouritesEvent
import favouritesstate.FavouritesUiState
import favouritesstate.ScreenStateProvider
import favouritesui.FavouritesActions
import favouritesui.ToolbarActionsAnalyticsDelegate
import app.featuretoggle.FeatureToggleHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import productsparamsflow.ProductsParamsFlowSource
import trolleytotals.GetTrolleyEstimatedItemTotals
import widgettracking.WidgetViewAllClickEventTracker

class FavouritesViewModel(
    private val authenticator: Authenticator,
    private val screenStateProvider: ScreenStateProvider,
    private val pageSize: Int,
    private val getFavouriteCategories: GetFavouriteCategories,
    private val getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val widgetViewAllClickEventTracker: WidgetViewAllClickEventTracker,
    private val logger: Logger,
    private val dispatcherProvider: DispatcherProvider,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val iconClickedAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) : ProductsParamsFlowSource<ProductsParams.Favourite>, FavouritesActions, BaseViewModel(featureToggleHelper) {

    private val uiState = MutableStateFlow(FavouritesUiState())
    private val events = MutableSharedFlow<FavouritesEvent>()
    /**
     * With no replay, a category emitted while nothing collects is lost, so selections made before
     * observeFavourites starts the combine never reach the params.
     */
    private val selectedCategoryChannel = MutableSharedFlow<FavouriteCategory>()
    private val favouriteParamsChannel = MutableSharedFlow<Optional<ProductsParams.Favourite>>()

    private var categories = emptyList<FavouriteCategory>()
    /**
     * Restores the tab saved under this key, falling back to All.
     */
    private val selectedTab = savedStateHandle.get<CategoryTab>("selected_category_tab") ?: CategoryTab.all()

    private val disposables = ws0.a_2()
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    override fun disposeTracking() {
        widgetViewAllClickEventTracker.disposeTracking()
    }

    override fun getCurrentTab(): CategoryTab? {
        return uiState.value.tabs.selectedTab
    }

    override fun selectCategory(categoryTab: CategoryTab) {
        updateSelectedTab(categoryTab)
        findSelectedCategory(categoryTab)?.let { category ->
            viewModelScope.launch { selectedCategoryChannel.emit(category) }
        }
    }

    /**
     * Hands out the flow itself, so callers can both collect and emit into it.
     */
    override fun getFavouriteParamsFlow(): MutableSharedFlow<Optional<ProductsParams.Favourite>> =
        favouriteParamsChannel

    override fun getUiState(): MutableStateFlow<FavouritesUiState> = uiState
    override fun getEvents(): MutableSharedFlow<FavouritesEvent> = events

    override fun trackIconClicked() = iconClickedAnalyticsDelegate.trackIconClicked()

    override fun observeFavourites() {
        eu0.i_2.s(getTrolleyEstimatedItemTotals.totals())
            .onEach { price ->
                uiState.update { screenStateProvider.withPrice(it, price) }
            }
            .launchIn(viewModelScope)

        eu0.i_2.s(authenticator.authenticationState())
            .onEach { authenticationState ->
                val isLoggedIn = authenticationState.isLoggedIn
                when {
                    // A logged-in state refetches only while nothing is loaded yet, so repeated
                    // logged-in emissions do not reload the categories.
                    isLoggedIn && !uiState.value.isLoaded -> {
                        uiState.update { screenStateProvider.withLoggedIn(it) }
                        refresh()
                    }

                    // Any logged-out emission clears the published params and filter, even if
                    // favourites were never loaded.
                    !isLoggedIn -> loadFavourites()
                }
            }
            .launchIn(viewModelScope)

        combine(
            eu0.i_2.A(selectedCategoryChannel),
            ju0.f_2.a(sortByChannel()),
            ju0.f_2.a(filterChannel()),
        ) { optionalSelectedCategory, optionalSortBy, optionalFilter ->
            getFavouriteParams(optionalSelectedCategory, optionalSortBy, optionalFilter)
        }
            .let { FilteredFavouritesFlow(it, this) }
            .onEach { getFavouriteParamsFlow().emit(Optional.of(it)) }
            .launchIn(viewModelScope)

        sortUpdates()
            .onEach { sort ->
                uiState.update { screenStateProvider.withFilter(it, sort) }
            }
            .launchIn(viewModelScope)
    }

    override fun applyFilter(index: Int) {
        val filterData = FilterData(
            items = if (index == 1) {
                listOf(FilterItem.default())
            } else {
                emptyList()
            },
        )
        setFilterData(filterData)

        // The span count takes the same index, so index 1 sets both the filter and a span count of
        // 1.
        uiState.update { it.copy(spanCount = index) }
    }

    override fun refresh() {
        // Guests return before the loading state is set, so their screen never shows a loading
        // state from this call.
        if (authenticator.isGuest()) return
        uiState.update { screenStateProvider.withLoading(it) }
        // The fetch and the state updates it triggers run on the io dispatcher; uiState.update
        // applies each change atomically.
        viewModelScope.launch(dispatcherProvider.io()) {
            events.emit(FavouritesEvent.Loading)
            when (val result = getFavouriteCategories.fetch()) {
                is CacheResult.Success -> {
                    // Assigned before selectCategory runs so the id lookup searches the freshly
                    // fetched list.
                    categories = result.value
                    updateTabs(buildTabs(result.value))
                    // Prefers the tab already shown, then the tab from saved state, which itself
                    // defaults to All. A tab whose id is missing from the fetched categories emits
                    // nothing.
                    selectCategory(uiState.value.tabs.selectedTab ?: selectedTab)
                }

                is CacheResult.Failure -> handleFetchError(result.error)
            }
        }
    }

    // Clears the published params and filter and resets the screen state when logged out.
    private suspend fun loadFavourites() {
        getFavouriteParamsFlow().emit(Optional.empty())
        filterChannel().d(Optional.empty())
        uiState.update { screenStateProvider.defaultState() }
    }

    private fun findCategoryById(categoryId: String): FavouriteCategory? {
        return categories.firstOrNull { it.id == categoryId }
    }

    private fun findSelectedCategory(categoryTab: CategoryTab): FavouriteCategory? {
        // The All tab always resolves, even when the fetched list is empty; other tabs resolve
        // only by id.
        return if (categoryTab == CategoryTab.all()) {
            FavouriteCategory.all()
        } else {
            findCategoryById(categoryTab.id)
        }
    }

    private fun getFavouriteParams(
        optionalSelectedCategory: FavouriteCategory,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>,
    ): ProductsParams.Favourite {
        // Without a chosen sort, results are ordered by purchase frequency, highest first.
        val sortBy = if (optionalSortBy.isPresent()) optionalSortBy.get() else SortBy.PURCHASE_FREQUENCY_DESCENDING
        val filterItems = mutableListOf<FilterItem>()
        if (optionalFilter.isPresent()) {
            filterItems.addAll(optionalFilter.get().items)
        }

        return ProductsParams.Favourite(
            name = optionalSelectedCategory.name,
            id = optionalSelectedCategory.id,
            description = optionalSelectedCategory.description,
            sortBy = sortBy,
            start = 0,
            pageSize = pageSize,
            items = filterItems,
        )
    }

    private fun buildTabs(categories: List<FavouriteCategory>): ImmutableList<CategoryTab> {
        // An empty result yields no tabs at all, not even All.
        return if (categories.isEmpty()) {
            persistentListOf()
        } else {
            persistentListOf(
                CategoryTab.all(),
                *categories.map {
                    CategoryTab(
                        id = it.id,
                        title = StringContent.Text(it.name),
                    )
                }.toTypedArray(),
            )
        }
    }

    private fun handleFetchError(throwable: Throwable) {
        logger.e(
            METHOD_TAG,
            throwable,
            "Error fetching favourites categories and refreshing favourites.",
        )
        // When mapError returns null, the UI state is left unchanged and only the log entry
        // records the failure.
        errorHandler.mapError(throwable = throwable)?.let { errorState ->
            uiState.update { model ->
                screenStateProvider.withError(model, errorState)
            }
        }
    }

    private fun updateTabs(tabs: ImmutableList<CategoryTab>) {
        uiState.update { screenStateProvider.withTabs(it, tabs) }
    }

    private fun updateSelectedTab(categoryTab: CategoryTab) {
        uiState.update { screenStateProvider.withSelectedTab(it, categoryTab) }
    }

    // Forwards params only while the screen has tabs and favourites are loaded.
    private class FilteredFavouritesFlow(
        private val flow: Flow<ProductsParams.Favourite>,
        private val model: FavouritesViewModel,
    ) : Flow<ProductsParams.Favourite> {
        override suspend fun collect(collector: FlowCollector<ProductsParams.Favourite>) {
            flow.collect(FilteredFavouritesCollector(collector, model))
        }

        private class FilteredFavouritesCollector(
            private val collector: FlowCollector<ProductsParams.Favourite>,
            private val model: FavouritesViewModel,
        ) : FlowCollector<ProductsParams.Favourite> {
            override suspend fun emit(value: ProductsParams.Favourite) {
                // Params arriving before tabs exist and favourites are loaded are dropped, not
                // buffered; nothing is forwarded until the next upstream emission after both
                // conditions hold.
                if (model.getUiState().value.hasTabs && model.getUiState().value.isLoaded) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        private const val METHOD_TAG = "FavouritesViewModel"
    }
}
