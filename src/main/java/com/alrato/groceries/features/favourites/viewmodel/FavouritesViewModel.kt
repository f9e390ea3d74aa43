/*
 * Backs the favourites screen: it holds the screen state, turns login, category, sort and filter
 * changes into favourites search params, and publishes them to whatever observes results. Each
 * state change goes through a reducer call inside uiState.update. On login, refresh() loads
 * categories on the IO dispatcher, builds tabs and reselects a tab, and that selection feeds a
 * combine with the sort and filter channels. The resulting params are passed on only while tabs
 * are visible and the user is logged in. Logging out publishes an empty Optional, clears the
 * filter and resets the state.
 */
package com.alrato.groceries.features.favourites.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import authentication.Authenticator
import baseviewmodel.BaseViewModel
import app.result.Box
import app.utils.Optional
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.favourites.FavouriteCategory
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.search.client.model.response.SortBy
import app.search.params.PromotionFilters
import com.alrato.sdk.services.search.client.model.response.FilterTag as FilterItem
import com.alrato.sdk.services.search.model.SearchParams as ProductsParams
import com.alrato.groceries.features.search.activities.SearchResultsSource as ProductsParamsFlowSource
import com.alrato.groceries.features.favourites.presentation.model.FavouritesViewEffect as FavouritesEvent
import app.analytics.events4.OnboardingCardClickHandler
import app.cache.mapping.cachedToPrice
import app.trolley.prices.TrolleyPriceSource as GetTrolleyEstimatedItemTotals
import widgettracking.WidgetViewAllClickEventTracker
import com.alrato.ui.utils.StringContent
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl as ErrorHandler
import favourites.FavouritesFragmentContract
import favourites.state.FavouritesScreenState as FavouritesUiState
import favourites.state.FavouritesStateReducer as ScreenStateProvider
import favourites.usecase.RefreshFavouriteCategories as GetFavouriteCategories
import app.featuretoggle.FeatureToggleHelper
import app.persistent.PersistentList as ImmutableList
import app.persistent.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.launch
import logging.Logger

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
    private val iconClickedAnalyticsDelegate: OnboardingCardClickHandler,
) : ProductsParamsFlowSource<ProductsParams.Favourite>, FavouritesFragmentContract.ViewModel<ProductsParams.Favourite>,
    BaseViewModel(featureToggleHelper) {

    /**
     * The single source of screen state; each write is an atomic update that applies one reducer
     * function to the current value.
     */
    private val uiState = MutableStateFlow(FavouritesUiState())
    /**
     * Has no replay or buffer, so an event emitted with no collector, such as ScrollToTop before
     * the screen subscribes, is dropped.
     */
    private val events = MutableSharedFlow<FavouritesEvent>()
    /**
     * Has no replay, so the combine only sees categories emitted after it starts collecting, and
     * it emits nothing until this flow and both the sort and filter channels have each produced a
     * value.
     */
    private val selectedCategoryChannel = MutableSharedFlow<FavouriteCategory>()
    /**
     * An empty Optional here means there are no params because the user is logged out.
     */
    private val favouriteParamsChannel = MutableSharedFlow<Optional<ProductsParams.Favourite>>()

    /**
     * Replaced on each successful refresh and only used to look up a tab's category by id.
     */
    private var categories = emptyList<FavouriteCategory>()
    /**
     * Read once at construction and used only when the state has no selected tab yet.
     */
    private val selectedTab = savedStateHandle.get<CategoryTab>("selected_category_tab") ?: CategoryTab.allFavourites()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Nothing else starts the observers, and they start the first load.
        observeFavourites()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun disposeTracking() {
        widgetViewAllClickEventTracker.disposeTracking()
    }

    /**
     * Null until a tab has been written into the state.
     */
    fun getCurrentTab(): CategoryTab? {
        return uiState.value.categoryTabsState.selectedTab
    }

    override fun getSelectedCategoryTab(): CategoryTab? = getCurrentTab()

    /**
     * Favourites have results while they have category tabs: no categories give no tabs.
     */
    override fun hasResults(): Boolean = uiState.value.categoryTabsVisible

    override fun selectCategoryTab(categoryTab: CategoryTab) = selectCategory(categoryTab)

    /**
     * The tab is written to the state at once, but a category is emitted only if the tab resolves
     * to one. A tab id missing from categories changes the highlighted tab while the published
     * params keep the previous category. The emit runs in a coroutine because it suspends.
     */
    fun selectCategory(categoryTab: CategoryTab) {
        updateSelectedTab(categoryTab)
        findSelectedCategory(categoryTab)?.let { category ->
            viewModelScope.launch { selectedCategoryChannel.emit(category) }
        }
    }

    fun getFavouriteParamsFlow(): MutableSharedFlow<Optional<ProductsParams.Favourite>> =
        favouriteParamsChannel

    override fun observeResults() = getFavouriteParamsFlow()

    fun getUiState(): MutableStateFlow<FavouritesUiState> = uiState
    fun getEvents(): MutableSharedFlow<FavouritesEvent> = events

    override val screenState get() = getUiState()
    override val viewEffects get() = getEvents()

    fun trackIconClicked() = iconClickedAnalyticsDelegate.onGoToOnboardingClick()

    override fun onGoToOnboardingClick() = trackIconClicked()

    fun observeFavourites() {
        // distinctUntilChanged stops an unchanged price from re-running the reducer.
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged()
            .onEach { price ->
                uiState.update { screenStateProvider.withTrolleyValue(it, price.cachedToPrice()) }
            }
            .launchIn(viewModelScope)

        authenticator.authenticationState().distinctUntilChanged()
            .onEach { authenticationState ->
                val isLoggedIn = authenticationState.isLoggedIn()
                // A login that the state has not recorded yet shows loading and fetches
                // categories. A repeated logged-in state that the state already shows does
                // nothing. Any logged-out state resets the screen.
                when {
                    isLoggedIn && !uiState.value.isLoggedIn -> {
                        uiState.update { screenStateProvider.withLoggedInLoading(it) }
                        refresh()
                    }

                    !isLoggedIn -> loadFavourites()
                }
            }
            .launchIn(viewModelScope)

        // After each source has produced a value, any change rebuilds the params from the latest
        // of all three. For example, a new sort while the Dairy category is selected yields params
        // for Dairy with that sort and the current filter tags.
        combine(
            selectedCategoryChannel,
            sortByChannel().asFlow(),
            filterChannel().asFlow(),
        ) { optionalSelectedCategory, optionalSortBy, optionalFilter ->
            getFavouriteParams(optionalSelectedCategory, optionalSortBy, optionalFilter)
        }
            .let { FilteredFavouritesFlow(it, this) }
            .onEach { getFavouriteParamsFlow().emit(Optional.of(it)) }
            .launchIn(viewModelScope)

        // Keeps the sort shown on screen in step with sort updates.
        sortUpdates()
            .onEach { sort ->
                uiState.update { screenStateProvider.withSortState(it, sort) }
            }
            .launchIn(viewModelScope)
    }

    override fun selectResult(resultFilter: Int) = applyFilter(resultFilter)

    /**
     * Index 1 applies the promotion filter group. Any other index, for example 0, saves empty
     * filter groups, which removes the promotion filter.
     */
    fun applyFilter(index: Int) {
        val filterData = FilterData(
            filterGroups = if (index == 1) {
                listOf(PromotionFilters.getPromotionFilterGroup())
            } else {
                emptyList()
            },
        )
        saveFilterData(filterData)

        // The filter bar's selected index takes the same index, so index 1 sets both the filter and
        // the selected index 1.
        uiState.update { it.copy(selectedFilterIndex = index) }
    }

    override fun refresh() {
        // Guests get no state change and no fetch.
        if (authenticator.isGuest()) return
        // Loading is set on the calling thread before the coroutine starts, so the screen shows it
        // even before the IO work is scheduled.
        uiState.update { screenStateProvider.withLoading(it) }
        viewModelScope.launch(dispatcherProvider.io()) {
            events.emit(FavouritesEvent.ScrollToTop)
            when (val result = getFavouriteCategories.getFavouriteCategories()) {
                is Box.Full -> {
                    // Must be assigned before selectCategory, because the category lookup reads
                    // this list.
                    categories = result.value
                    updateTabs(buildTabs(result.value))
                    // The tab already in the state wins over the saved one, so a refresh keeps the
                    // user's current tab when it still resolves to a category.
                    selectCategory(uiState.value.categoryTabsState.selectedTab ?: selectedTab)
                }

                is Box.Empty -> handleFetchError(result.cause)
            }
        }
    }

    // Clears the published params and filter and resets the screen state when logged out.
    private suspend fun loadFavourites() {
        // Downstream observers get an empty Optional rather than stale params from the last
        // session.
        getFavouriteParamsFlow().emit(Optional.empty())
        filterChannel().onNext(Optional.empty())
        uiState.update { screenStateProvider.initialState() }
    }

    private fun findCategoryById(categoryId: String): FavouriteCategory? {
        return categories.firstOrNull { it.id == categoryId }
    }

    /**
     * The All tab is matched by equality with a freshly built allFavourites tab and maps to the
     * default All category instead of an id lookup.
     */
    private fun findSelectedCategory(categoryTab: CategoryTab): FavouriteCategory? {
        return if (categoryTab == CategoryTab.allFavourites()) {
            FavouriteCategory.defaultAll()
        } else {
            findCategoryById(categoryTab.id)
        }
    }

    private fun getFavouriteParams(
        optionalSelectedCategory: FavouriteCategory,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>,
    ): ProductsParams.Favourite {
        // With no sort chosen, results are ordered by purchase frequency, most frequent first.
        val sortBy = if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.PURCHASE_FREQUENCY_DESCENDING
        val filterItems = mutableListOf<FilterItem>()
        if (optionalFilter.isPresent) {
            filterItems.addAll(optionalFilter.get().collectAppliedTags())
        }

        // start is always 0, so every change of category, sort or filter requests the first page
        // of pageSize items.
        return ProductsParams.Favourite(
            categoryName = optionalSelectedCategory.title,
            categoryId = optionalSelectedCategory.id,
            sortBy = sortBy,
            start = 0,
            size = pageSize,
            filterTags = filterItems,
        )
    }

    private fun buildTabs(categories: List<FavouriteCategory>): ImmutableList<CategoryTab> {
        // With no categories there is no All tab either, so the screen shows no tabs. With two
        // categories the result is three tabs, with All first.
        return if (categories.isEmpty()) {
            persistentListOf()
        } else {
            persistentListOf(
                CategoryTab.allFavourites(),
                *categories.map {
                    CategoryTab(
                        id = it.id,
                        name = StringContent.Text(it.title),
                    )
                }.toTypedArray(),
            )
        }
    }

    /**
     * The error is always logged, but the state changes only when the handler classifies it. A
     * null classification leaves the state as the fetch left it.
     */
    private fun handleFetchError(throwable: Throwable) {
        logger.logError(
            METHOD_TAG,
            throwable,
            "Error fetching favourites categories and refreshing favourites.",
        )
        errorHandler.classify(throwable = throwable)?.let { errorState ->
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
        /**
         * Each collection wraps the downstream collector, so the gate applies per collector.
         */
        override suspend fun collect(collector: FlowCollector<ProductsParams.Favourite>) {
            flow.collect(FilteredFavouritesCollector(collector, model))
        }

        private class FilteredFavouritesCollector(
            private val collector: FlowCollector<ProductsParams.Favourite>,
            private val model: FavouritesViewModel,
        ) : FlowCollector<ProductsParams.Favourite> {
            /**
             * Both conditions are read from the state when each value arrives. A value that fails
             * them is dropped, not held, so nothing is sent until the next combine emission.
             */
            override suspend fun emit(value: ProductsParams.Favourite) {
                if (model.getUiState().value.categoryTabsVisible && model.getUiState().value.isLoggedIn) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        /**
         * Used as the tag when logging fetch errors.
         */
        private const val METHOD_TAG = "FavouritesViewModel"
    }
}
