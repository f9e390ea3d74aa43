/*
 * Drives a category screen. getData asks the state delegate to load the category, and each
 * category it reports, whether from the initial load or a tab picked in onTabSelected, is pushed
 * into categorySubject. The init pipeline combines that category with the inherited sort and
 * filter states into a ProductsParams and publishes it through productsParamsState, which
 * observeResults exposes. Tab view state is a separate flow combining the delegate's content
 * state, the selected tab id and the trolley price total. Most other view-facing members forward
 * to the delegate or the image resolver, so the delegate owns the shared category state.
 */
package app.category6

import melbelio.FilterSortViewModel
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingCardListener
import app.analytics.events6.ClickCategoryLinkEvent
import app.button.UiState
import app.cache.mapping.cachedToPrice
import app.category.image.CategoryImageResolver
import app.category4.UiCategory
import app.category7.CategoryStateData
import app.categories4.CategoryTabsMapper
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.home.config.CategoryTaxonomyResolver
import images.ImageSetup
import app.trolley.prices.TrolleyPriceSource
import app.utils.Optional
import app.extensions2.isDeepLink
import category.state.CategoryTabsViewState
import category.state.CategoryTitlesViewState
import category.state.CategoryViewEffect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class CategoryViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    featureToggleHelper: FeatureToggleHelper,
    categoryImageSetupProvider: CategoryImageResolver,
    tabsStateProvider: CategoryTabsMapper,
    clickCategoryLinkEventTracker: ClickCategoryLinkEvent,
    categoryStateDelegate: CategoryStateDelegate,
    dispatcherProvider: DispatcherProvider,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
) : FilterSortViewModel(), CategoryView, OnboardingCardListener {

    private val imageSetupProvider = categoryImageSetupProvider
    private val tabsStateProvider = tabsStateProvider
    private val clickLinkEventTracker = clickCategoryLinkEventTracker
    private val categoryStateDelegate = categoryStateDelegate

    /**
     * requireNotNull throws at construction if the saved state has no "category_id", so the screen
     * must always be opened with that argument.
     */
    private val categoryId: String = requireNotNull(savedStateHandle["category_id"])
    /**
     * This flag and isDeepLink are read once here and passed unchanged into every load that
     * getData starts.
     */
    private val showAsCarousel: Boolean = savedStateHandle.isDeepLink()
    private val isDeepLink: Boolean = savedStateHandle.isDeepLinkUri()

    /**
     * Starts empty, and the init pipeline filters out empty values, so no product params are built
     * until setCategoryParam supplies a category; the subject replays the latest one to
     * combineLatest.
     */
    private val categorySubject: BehaviorSubject<Optional<UiCategory>> =
        BehaviorSubject.createDefault(Optional.empty())

    private val isFeatureEnabled = featureToggleHelper.isBottomNavigationEnabled

    /**
     * Stays empty until the first category, sort and filter combination has been built.
     */
    private val productsParamsState =
        MutableStateFlow<Optional<SearchParams>>(value = Optional.empty())
    override fun observeResults(): MutableStateFlow<Optional<SearchParams>> = productsParamsState
    override val spanCount = R.string.error_dialog_request_failed_title

    /**
     * The getters for the first two sources read categoryStateDelegate, so that field must be
     * assigned above this initializer. The view sees emptyState until all three sources have
     * emitted once. Duplicate price values are dropped before mapping, and WhileSubscribed(5_000)
     * keeps the upstream collected for five seconds after the last collector leaves, so a short
     * resubscription does not restart it.
     */
    private val tabsViewState = combine(
        categoryStateFlow,
        selectedTabIdFlow,
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged().map { it.cachedToPrice() },
    ) { categoryState, selectedTabId, estimatedPrice ->
        tabsStateProvider.mapState(
            categoryState,
            selectedTabId,
            estimatedPrice,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = tabsStateProvider.emptyState()
    )

    /**
     * combineLatest emits only once all three sources have a value; after that, any change
     * rebuilds with the latest of the others. For example, if category A is set and the sort then
     * changes, params are built for A with the new sort. Building runs on the io dispatcher,
     * emitting runs on main, and collection stops when viewModelScope is cancelled.
     */
    init {
        // Rebuilds the product search parameters whenever the category, sort or filter changes.
        Observables.combineLatest(
            categorySubject.filter { it.isPresent },
            sortState,
            filterState
        ) { category, sortBy, filter ->
            buildProductsParams(category, sortBy, filter)
        }
            .asFlow()
            .flowOn(dispatcherProvider.io())
            .onEach { emitParams(params = it) }
            .flowOn(dispatcherProvider.main())
            .launchIn(scope = viewModelScope)
    }

    /**
     * Replaces the whole value; the previous params are not merged in.
     */
    private fun emitParams(params: ProductsParams) {
        observeResults().update { Optional.of(params) }
    }

    // True when the screen was opened from a category carousel or g3 browse link.
    private fun SavedStateHandle.isDeepLinkUri(): Boolean {
        // Returns false when no "deep_link_uri" is stored; the check matches a substring anywhere
        // in the URI.
        val destination = get<String>("deep_link_uri") ?: return false
        return destination.contains("/browse/category-carousel") ||
                destination.contains("/browse/g3")
    }

    /**
     * Callers must pass a present category, which the init filter ensures. With no sort chosen,
     * MOST_POPULAR is used, and start is 0, so every rebuild begins from the first result.
     */
    private fun buildProductsParams(
        optionalCategory: Optional<UiCategory>,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ) = ProductsParams(
        categoryName = optionalCategory.get().name,
        searchTerm = optionalCategory.get().name,
        category = optionalCategory.get().id,
        sortBy = if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.MOST_POPULAR,
        start = 0,
        filterTags = mutableListOf<FilterTag>().apply {
            // A fresh list is made on each call, and it stays empty when no filter has been
            // applied.
            if (optionalFilter.isPresent) addAll(optionalFilter.get().collectAppliedTags())
        }
    )

    private fun setCategoryParam(category: UiCategory) {
        // Emitting here triggers the init pipeline again with the current sort and filter.
        categorySubject.onNext(Optional.of(category))
    }

    private fun trackCategoryClick(category: String) {
        clickLinkEventTracker.track(ClickCategoryLinkEvent.CategoryButtonParams(category))
    }

    override fun showError() {
        categoryStateDelegate.showRequestFailed()
    }

    override fun showContent() {
        categoryStateDelegate.showLoading()
    }

    /**
     * Read from the delegate on each access rather than cached here.
     */
    override val selectedTabId: String?
        get() = categoryStateDelegate.currentCategoryId

    override fun setSubCategories(subCategories: List<UiCategory>) {
        categoryStateDelegate.setSubCategories(subCategories)
    }

    /**
     * Returns null when the delegate has no match, and onTabSelected then does nothing.
     */
    fun findCategory(categoryId: String): UiCategory? {
        return categoryStateDelegate.findCategory(categoryId)
    }

    override fun createCategoryImage(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int
    ): ImageSetup {
        return imageSetupProvider.resolveCategoryImage(
            categoryId = categoryId,
            categoryName = categoryName,
            width = width,
            height = height,
            true
        )
    }

    override fun isCategoryVisible(categoryName: String?): Boolean {
        // A null name is passed on as an empty string.
        return imageSetupProvider.hasFallbackDrawable(name = categoryName ?: "")
    }

    override fun createTabFragment(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?
    ): CategoryTaxonomyResolver {
        // The root name comes from the delegate's categoryId, or an empty string when that is
        // null.
        return CategoryTaxonomyResolver(
            getRootCategoryName() ?: "",
            parentCategoryName,
            categoryName,
            selectedTab
        )
    }

    /**
     * The selection is stored first so that the tab flows update, then the category is emitted to
     * rebuild params, then the click is tracked with the display name rather than the tab id. An
     * unknown tab id skips all three steps, tracking included.
     */
    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {
        findCategory(categoryId = selectedTab.id)?.let {
            setSelectedTabId(selectedTab.id)
            setCategoryParam(category = it)
            trackCategoryClick(categoryName)
        }
    }

    fun setSelectedTabId(selectedTabId: String) {
        categoryStateDelegate.selectTab(selectedTabId = selectedTabId)
    }

    override val eventFlow: StateFlow<CategoryTabsViewState>
        get() = tabsViewState

    override val viewStateFlow: StateFlow<CategoryTitlesViewState>
        get() = categoryStateDelegate.viewState

    override val errorFlow: SharedFlow<CategoryViewEffect>
        get() = categoryStateDelegate.errorEvents

    override fun onGoToOnboardingClick() {
        toolbarActionsAnalyticsDelegate.onGoToOnboardingClick()
    }

    override fun getData() {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val dataParams = CategoryDataParams.ViewAllDataParams(
                categoryId,
                showAsCarousel,
                isDeepLink
            )
            // Passing setCategoryParam as the callback routes each loaded category into the params
            // pipeline.
            loadData(
                dataParams = dataParams,
                onCategoryUpdate = ::setCategoryParam
            )
        }
    }

    /**
     * Returns the toggle value captured at construction.
     */
    override fun isLoading(): Boolean = isFeatureEnabled

    val categoryStateFlow: StateFlow<UiState<CategoryStateData>>
        get() = categoryStateDelegate.contentState

    val selectedTabIdFlow: StateFlow<String?>
        get() = categoryStateDelegate.selectedTabId

    fun getRootCategoryName(): String? = categoryStateDelegate.categoryId

    /**
     * Suspends until the delegate's load finishes, and the delegate reports categories through
     * onCategoryUpdate.
     */
    suspend fun loadData(
        dataParams: CategoryDataParams,
        onCategoryUpdate: (UiCategory) -> Unit
    ) = categoryStateDelegate.loadCategory(dataParams, onCategoryUpdate)
}
