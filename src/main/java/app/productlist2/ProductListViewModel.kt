/*
 * Drives a product list screen, from search, category, offer, promotion, favourites, aisle,
 * similar, recommended or trending sources. Params passed to updateSearchParams go through a
 * shared flow that starts a fresh page load. Fetched results land in productsResultState, and a
 * combine with trolley items, favourites and recommendedProductsState rebuilds viewState whenever
 * any of the four changes. One-off actions such as request errors and conflict triggers go out
 * through pagingFlow. Once the screen is reported visible, results also feed search analytics.
 * Trolley and favourite changes go to the inherited ProductTrolleyViewModel, and viewed-product
 * reporting goes to the delegated ViewedProductsHandler.
 */
package app.productlist2

import melbelio.ProductTrolleyViewModel
import app.search.MultiSearchExperiment as AnalyticsExperiment
import app.search.SearchType2 as AnalyticsSearchType
import app.search.SearchExperiment as ExperimentData
import app.search.ModuleType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.category5.CategoryProductsFetcher
import app.category4.UiCategory as CategoryItem
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.features.search.fragments.model.SearchType
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.search.model.SearchParams
import app.cache.mapping.toCachedConflict
import app.search.conflicts.findConflictForLine as findConflict
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl as ErrorHandler
import events.ConsumableEvent
import favourites4.Favourite as FavouriteItem
import favourites.usecase.GetFavouriteByLineNumber as AddFavourite
import favourites.usecase.ObserveFavouriteCategories as ObserveFavouriteChanges
import favourites.usecase.ObserveFavourites
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import app.featuretoggle.FeatureToggleHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import melbelio.ProductListActions
import app.search.filter.ScreenAction
import app.search.filter.ScreenParams as ProductListFilterAndSortParams
import app.search.filter.FilterSortParams as ProductListFilterSortParams
import logging.Logger
import app.mapping.toCategoryTree as toCategoryItems
import app.mapping.toProductListing
import app.mapping.toQuantity
import offersearch.BookedSlotOffersWithParams as OfferProductsFetcher
import app.search.results.SearchResultsManager as SearchResultsAdapter
import app.extensions2.findByLineNumber
import app.search.params.ProductsResult
import schedulers.RxSchedulers
import search.list.SearchListItem as SearchResultsListItem
import analytics4.SearchEvent
import analytics4.ZeroSearchResultsEvent
import app.search2.GetSimilarProductsUseCase
import search.screen.SearchScreen as ProductListState
import search.screen.SearchScreenFactory
import product.values.AnalyticsProductTags
import analytics.events.view.AddToWishlistEvent as AddToFavouritesEvent
import analytics.events.view.SelectItemTracker
import analytics.events.view.ViewAllEvent
import analytics.events.view.ViewSimilarEvent
import search.list.SearchResultsMapper
import app.service.TrolleyRepository
import app.trolley5.TrolleyActionsHandler
import trolley.checkout.TrolleyItemMetadata
import app.trolley.service.TrolleyLoader
import uievents.RefreshEvents
import search3.CustomAisleProductsFetcher
import search3.FeatureToggledProductsFetcher as FavouriteProductsFetcher
import search3.PromotionProductsFetcher
import search3.RecommendedProductsFetcher
import search3.BranchProductSearch as SearchProductsUseCase
import search3.TrendingProductSearch
import app.melbelio.ViewedProductStream
import app.utils.Optional
import app.persistent.toPersistentList as toPersistentVector
import app.melbelio.ViewedProduct
import viewedproducts.ViewedProductsHandler
import viewedproducts.ViewedProductsHandlerDelegate

/**
 * T fixes which SearchParams subtype this screen loads; searchProducts picks the fetcher from the
 * runtime type of each params object. SavedStateHandle and getString come from the assisted
 * Factory, and the remaining dependencies are injected.
 */
class ProductListViewModel<T : SearchParams> @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    @Assisted private val getString: (Int) -> String,
    private val pageSize: Int,
    private val productClickEventTracker: SelectItemTracker,
    private val searchResultsEventTracker: SearchEvent,
    private val zeroSearchResultsEventTracker: ZeroSearchResultsEvent,
    private val viewSimilarClickEventTracker: ViewSimilarEvent,
    private val viewAllClickEventTracker: ViewAllEvent,
    private val getSearchProducts: SearchProductsUseCase,
    private val getOfferProducts: OfferProductsFetcher,
    private val getPromotionProducts: PromotionProductsFetcher,
    private val getFavouriteProducts: FavouriteProductsFetcher,
    private val getSimilarProducts: GetSimilarProductsUseCase,
    private val getRecommendedProducts: RecommendedProductsFetcher,
    private val getTrendingProducts: TrendingProductSearch,
    private val getBrowseProducts: CategoryProductsFetcher,
    private val getCustomAisleProducts: CustomAisleProductsFetcher,
    private val searchResultsTransformer: SearchResultsMapper,
    private val viewStateProvider: SearchScreenFactory,
    private val featureToggleHelper: FeatureToggleHelper,
    dispatcherProvider: DispatcherProvider,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    addFavourite: AddFavourite,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    getFavouriteEventsFlow: ObserveFavouriteChanges,
    refreshTrolley: TrolleyLoader,
    rxSchedulers: RxSchedulers,
    trolleyActionsHandler: TrolleyActionsHandler,
    private val viewedProductsHandlerDelegate: ViewedProductStream,
    addToFavouritesEventTracker: AddToFavouritesEvent,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler,
) : ProductTrolleyViewModel(
    authenticator, trolleyRepository, rxSchedulers, addFavourite, removeFavourite, refreshTrolley, trolleyActionsHandler,
    addToFavouritesEventTracker, refreshFavourites, dispatcherProvider, logger, errorHandler, connectivityHandler
), ProductListActions, ViewedProductsHandler by ViewedProductsHandlerDelegate(viewedProductsHandlerDelegate) {

    // Holds the last ProductsParams used for a search analytics event, so
    // buildSearchResultsEventFor can skip repeats and detect refinements.
    private var previousParams: SearchParams.ProductsParams? = null
    private var disposable: Disposable? = null
    // Set for each params value that passes the search params flow; while it is still null,
    // loadMore and reload do nothing.
    private var currentParams: T? = null
    // Recommended or trending products, mapped with current trolley, favourite and local quantity
    // data on each view state rebuild. Carousel actions look products up here by line number. On
    // the favourites screen, null also means recommendations still have to be fetched.
    private var recommendedProducts: List<Product>? = null
    // Recomputed from every successful result in handleProductsResult.
    var isFilterVisible: Boolean = false

    // The screen and screen_type entries must be in the saved state; without them the !! throws
    // while the view model is being created.
    private val screen: FirebaseScreen = savedStateHandle.get<FirebaseScreen>("analytics_screen")!!
    // When no finding method was passed, one is derived from the analytics screen.
    private val findingMethodValue: FindingMethod? =
        savedStateHandle.get<FindingMethod>("finding_method") ?: FindingMethod.fromScreen(screen)
    private val searchTerm: String = savedStateHandle.get<String>("search_term") ?: ""
    private val searchType: SearchType = savedStateHandle.get<SearchType>("search_type") ?: SearchType.Normal
    private val categoryName: String? = savedStateHandle.get<String>("category_name")
    private val hasCountElement: Boolean = savedStateHandle.get<Boolean>("has_count_element") ?: false
    private val journeyOrigin: AnalyticsExperiment? = savedStateHandle.get<AnalyticsExperiment>("journey_origin")
    private val screenType: ProductListScreenType = savedStateHandle.get<ProductListScreenType>("screen_type")!!
    private val isFavouritesScreen: Boolean = screenType is ProductListScreenType.Favourites

    private val compositeDisposable = CompositeDisposable()
    // Null means no result yet or a reset in progress; buildViewStateFromResults then returns
    // null, which is filtered out, so viewState keeps its last value, such as the loading screen.
    private val productsResultState: MutableStateFlow<ProductsResult?> = MutableStateFlow(null)
    private val recommendedProductsState: MutableStateFlow<ProductsResult?> = MutableStateFlow(null)

    // A null trolley list becomes empty and null entries are dropped, so the combine always gets a
    // non-null list.
    private val trolleyItemsFlow: Flow<List<CachedTrolleyItem>> = trolleyRepository.observeTrolleyItems().asFlow().map { it.orEmpty().filterNotNull() }

    private val isVisibleLiveData = MutableLiveData<Boolean>()

    // Created without replay, so a params value is delivered only to the collector started in
    // init.
    private val searchParamsFlow: MutableSharedFlow<T> = MutableSharedFlow()

    // The adapter gets a function reference, so it always reads the latest value of
    // productsResultState instead of a copy taken here.
    private val productListAdapter = SearchResultsAdapter(::getProductsResult, searchResultsTransformer)

    val isRecommendationsEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled

    // Starts as the loading screen; the combine in init, handleError and loadTrendingProducts
    // replace it later.
    val viewState: MutableStateFlow<ProductListState> = MutableStateFlow(viewStateProvider.createLoadingScreen())
    val pagingFlow: MutableSharedFlow<ScreenAction> = MutableSharedFlow()

    private var currentCategoryName: String? = categoryName

    val searchTags = MutableLiveData<List<SelectableSearchTag>>()
    val categories = MutableLiveData<List<CategoryItem>>()

    val suggestionsEnabled: Boolean = featureToggleHelper.isSearchOptimisation

    init {
        // A pending refresh event is consumed and the current search is loaded again
        val refreshSubscription = RefreshEvents.events()
            .filter { it.isPending() }
            .subscribe {
                // An empty event is pushed first, so the pending event no longer passes the
                // filter, and then the current search is reloaded from the start.
                RefreshEvents.events().onNext(ConsumableEvent.empty())
                reload()
            }
        refreshSubscription.addTo(compositeDisposable)

        // Each error message from the base class becomes a ShowRequestError action; the !! assumes
        // the message source never emits null.
        messages.asFlow()
            .onEach { error -> pagingFlow.emit(ScreenAction.ShowRequestError(error!!)) }
            .launchIn(viewModelScope)

        // Any of the four sources emitting rebuilds the screen. Mapping runs on the default
        // dispatcher through flowOn, while the viewState update runs in the collector's context in
        // viewModelScope.
        combine(
            productsResultState,
            trolleyItemsFlow,
            getAllFavourites.observe(),
            recommendedProductsState,
            ::buildViewStateFromResults
        )
            .filterNotNull()
            .flowOn(dispatcherProvider.defaultDispatcher())
            .onEach { state -> viewState.update { state } }
            .launchIn(viewModelScope)

        // On normal screens an emission equal to the previous params is dropped. On the favourites
        // screen every emission reloads, so sending the same favourites params twice fetches
        // twice.
        searchParamsFlow.filterNotNull()
            .distinctUntilChangedIf(!isFavouritesScreen)
            .onEach { params ->
                currentParams = params
                // Position 0 shows the loading screen and clears earlier results before the first
                // page is fetched.
                loadNextPage(0, params)
            }
            .launchIn(viewModelScope)

        if (isFavouritesScreen) {
            // Only the favourites screen forwards favourite change events to the adapter, so its
            // list can follow additions and removals made elsewhere.
            getFavouriteEventsFlow.observe()
                .onEach(productListAdapter::onItemEvent)
                .launchIn(viewModelScope)
        }
        // Starts the visibility-gated search analytics pipeline.
        observeResults()
    }

    // Searches only the mapped recommendation or trending products, not the main search results;
    // returns null before they are built or when the line number is absent.
    fun getProductForLine(lineNumber: String): Product? = recommendedProducts?.findByLineNumber(lineNumber)

    fun updateQuantity(product: Product, quantity: Quantity, index: Int) {
        // List quantity changes carry the saved finding method, not the carousel one.
        updateTrolleyItemQuantity(product, quantity, buildTrackingParams(), index)
    }

    private fun resetProductsResult() {
        // The adapter is cleared and the state set to null together, so no rebuild mixes old items
        // with a new search.
        productListAdapter.clear()
        productsResultState.update { null }
    }

    // The comparator returns true for "treat as equal and drop"; when shouldFilterEqual is false
    // it always returns false, so nothing is ever dropped.
    private fun <V> Flow<V>.distinctUntilChangedIf(shouldFilterEqual: Boolean): Flow<V> =
        distinctUntilChanged { old, new -> shouldFilterEqual && old == new }

    // Stores params as the new previous value and returns the old one; the first call returns
    // null.
    private fun swapPreviousParams(params: SearchParams.ProductsParams): SearchParams.ProductsParams? {
        val previous = previousParams
        previousParams = params
        return previous
    }

    // A null category name falls back to the search term, and the category the screen was opened
    // with shows the "all subcategories" string. For example, with "Dairy" opened, a result for
    // "Dairy" shows that string and one for "Milk" shows "Milk".
    private fun resolveCategoryName(categoryName: String?): String = when {
        categoryName == null -> searchTerm
        categoryName == this.categoryName -> getString(com.alrato.groceries.R.string.category_subcategories_all)
        else -> categoryName
    }

    private fun resolveFindingMethod(isCarouselSelection: Boolean): FindingMethod? {
        // Carousel selections report the recommendation section as the finding method; other
        // selections use the value from saved state.
        return if (isCarouselSelection) FindingMethod.fromScreenElement(getRecommendationSection()) else this.findingMethodValue
    }

    private fun buildTrackingParams(isCarouselSelection: Boolean = false): TrolleyItemMetadata {
        // Bundles the screen, finding method, search term and journey origin that trolley updates
        // send with each change.
        return TrolleyItemMetadata(screen, resolveFindingMethod(isCarouselSelection), searchTerm, journeyOrigin)
    }

    private fun getProductsResult(): ProductsResult? = productsResultState.value

    private fun getRecommendationSection(): ModuleType {
        // Search screens with recommendations enabled report the search results recommendations
        // module; all other screens report the favourites carousel.
        return when {
            isRecommendationsVisible() -> ModuleType.SEARCH_RESULTS_RECOMMENDATIONS
            else -> ModuleType.CHOSEN_FOR_YOU_FAVOURITES_CAROUSEL
        }
    }

    private suspend fun loadProducts(searchParams: T) {
        // withContext returns to the caller's context before onSuccess runs, so
        // handleProductsResult sets its LiveData values from viewModelScope rather than from the
        // default dispatcher.
        withContext(dispatcherProvider.defaultDispatcher()) { searchProducts(searchParams) }
            .onSuccess { productsResult ->
                handleProductsResult(productsResult)
                // An empty result on a search screen with recommendations enabled asks for
                // trending products to fill the empty-state carousel.
                if (isRecommendationsVisible() && productsResult.products.isEmpty()) {
                    loadTrendingProducts()
                }
            }
            .onFailure { handleError(it) }
    }

    private suspend fun fetchRecommendedProducts() {
        // Recommendations are always requested with one page size and no offset.
        val params = SearchParams.RecommendedParams(pageSize)

        withContext(dispatcherProvider.defaultDispatcher()) { getRecommendedProducts.fetchRecommendedProducts(params) }
            .onSuccess { result ->
                recommendedProductsState.update { result }
            }
            .onFailure { error ->
                logger.logError("ProductListViewModel", error, "💥 Error fetching recommended products.")
            }
    }

    // Position 0 begins a new search, and any other position appends a page. If a fetch job is
    // still active the call returns, so a loadMore during a load is ignored. Note that for
    // position 0 the reset happens before this check.
    private fun loadNextPage(loadPosition: Int = 0, searchParams: T) {
        if (loadPosition == 0) {
            viewState.update { viewStateProvider.createLoadingScreen() }
            resetProductsResult()
        }

        if (productListAdapter.isJobActive()) return
        // The params object itself gets the new start offset, so currentParams carries the offset
        // of the last page asked for.
        searchParams.start = loadPosition
        productListAdapter.setJob(viewModelScope.launch {
            // supervisorScope keeps a failure in one child from cancelling its sibling, so
            // products and recommendations load independently under one tracked job.
            supervisorScope {
                launch { loadProducts(searchParams) }
                // Only the favourites screen fetches recommendations here, and only once until
                // they are cleared.
                if (isAwaitingRecommendations()) {
                    launch { fetchRecommendedProducts() }
                }
            }
        })
    }

    private suspend fun loadTrendingProducts() {
        // Trending products are requested as a search result page of the configured size.
        val searchParams = SearchParams.SearchResult(pageSize)
        withContext(dispatcherProvider.defaultDispatcher()) { getTrendingProducts.fetchTrendingProducts(searchParams) }
            .onSuccess { trendingProductsResult ->
                recommendedProductsState.update { trendingProductsResult }
            }
            .onFailure {
                // On failure the empty screen stops showing its carousel loading indicator; other
                // screen states stay as they are.
                if (viewState.value is ProductListState.Empty) {
                    viewState.update { state -> (state as ProductListState.Empty).copy(isLoading = false) }
                }
                logger.logError("ProductListViewModel", it, "💥 Error fetching trending products.")
            }
    }

    // Returns null until a products result exists. Otherwise it maps the recommendations, builds
    // list items and filter data, and asks the factory for the screen.
    private fun buildViewStateFromResults(
        productsResult: ProductsResult?,
        trolleyData: List<CachedTrolleyItem>,
        favouriteData: List<FavouriteItem>,
        recommendedProducts: ProductsResult?
    ): ProductListState? {
        if (productsResult == null) return null
        // True when the result has no products; it picks the carousel-only layout below and is
        // passed to the screen factory.
        val searchResults = productsResult.products.isEmpty()

        this.recommendedProducts = recommendedProducts?.let {
            // Recommendations are mapped with live trolley, favourite and local quantity data, so
            // carousel quantities match the trolley.
            searchResultsTransformer.mapProducts(it.products, trolleyData, favouriteData, productQuantities)
        }
        val listings = buildProductItems(productsResult, trolleyData, favouriteData)
        val filterSortParams = buildFilterData(productsResult)

        // Once a non-favourites screen has results, recommendations are set to null; that change
        // makes the combine rebuild again without them.
        if (!isFavouritesScreen && !searchResults) {
            clearRecommendations()
        }
        return viewStateProvider.createScreen(
            searchResults,
            isRecommendationsVisible(),
            recommendedProducts == null,
            listings.toPersistentList(),
            filterSortParams
        )
    }

    private fun buildProductItems(
        productsResult: ProductsResult,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<FavouriteItem>): List<SearchResultsListItem> {
        return when {
            // With no results the list holds a single carousel, built from the recommendations
            // mapped just before this call.
            productsResult.products.isEmpty() -> listOf(
                SearchResultsListItem.ProductCarousel(
                    recommendedProducts.orEmpty().map { it.toProductListing() }.toPersistentVector()
                )
            )

            else -> {
                val searchParams = productsResult.searchParams
                val totalMatches = productsResult.totalMatches
                val resolvedCategoryName = resolveCategoryName(productsResult.categoryName)
                val quantities = productQuantities
                val searchResults = productsResult.products
                val filterTags = searchParams.filterTags
                // Recommendations appear inside the result list only when no filter tags are
                // applied. For example, applying one filter tag removes them even if
                // recommendations are loaded.
                val recommendationItems = if (filterTags == null || filterTags.isEmpty()) recommendedProducts ?: emptyList()
                else emptyList()

                // Local quantity changes are passed so that items still being updated show the
                // pending quantity.
                productListAdapter.buildItems(
                    totalMatches = totalMatches,
                    searchTerm = resolvedCategoryName,
                    hasCountElement = hasCountElement,
                    trolleyItems = trolleyItems,
                    favouriteItems = favouriteItems,
                    localChanges = quantities,
                    searchResults = searchResults,
                    recommendedProducts = recommendationItems
                )
            }
        }
    }

    private fun buildFilterData(productResult: ProductsResult): ProductListFilterAndSortParams {
        val totalMatches = productResult.totalMatches
        val criteria = productResult.criteria
        val sortBy = criteria?.sortBy
        // Filter data takes the criteria filters, treated as empty when criteria or filters are
        // missing, plus the category level filters and the category name.
        val category = FilterData(
            searchTerm,
            productResult.criteria?.filters.orEmpty(),
            productResult.categoryLevelFilters,
            productResult.categoryName
        )
        val filterSortParams = ProductListFilterSortParams(
            ignoreCategoryFilters = !screenType.isSearch,
            isLoading = false,
            totalMatches = totalMatches,
            sortBy = sortBy,
            filterData = category
        )
        return ProductListFilterAndSortParams(filterSortParams, productResult.pageTitle)
    }

    private fun buildSearchTags(productResult: ProductsResult): List<SelectableSearchTag>? {
        // Returns null when there are no criteria or no suggestions, so the searchTags LiveData
        // keeps its previous value.
        val criteria = productResult.criteria ?: return null
        val suggestedTags = criteria.suggestedSearchTags ?: return null
        val defaultTags = productResult.searchParams.searchTags ?: emptyList()
        // Tags already applied to the search come first and are shown as selected
        return (defaultTags + suggestedTags).mapIndexed { index, tag ->
            SelectableSearchTag(tag.text, tag.value, tag.group, index < defaultTags.size)
        }
    }

    private fun handleError(throwable: Throwable) {
        // Every failure is logged, including cancellations, before it is classified.
        logger.logError("ProductListViewModel", throwable, "Failed to load Products.")
        // A cancelled job, for example one replaced by a new search, never shows an error screen.
        if (throwable is CancellationException) return

        val error = errorHandler.classify(throwable)
        // Errors the handler cannot classify leave the current screen as it is.
        if (error != null) {
            viewState.update { viewStateProvider.createErrorScreen(error) }
        }
    }

    private fun handleProductsResult(productResult: ProductsResult) {
        // Tags, filter visibility and categories are set before the state update, so they are
        // already current when the combine rebuilds the screen.
        buildSearchTags(productResult)?.let { searchTags.value = it }

        val searchParams = productResult.searchParams
        val filterTags = searchParams.filterTags
        isFilterVisible =
            filterTags != null && !filterTags.isEmpty() || searchParams.category != null && screenType.isSearch
        categories.value = productResult.subCategories.orEmpty().toCategoryItems()
        productsResultState.update { productResult }
    }

    // The fetcher is chosen from the runtime subtype, and the first matching branch wins.
    // Unsupported types give a failure, which reaches handleError.
    private suspend fun searchProducts(searchParams: T): Result<ProductsResult> = when (searchParams) {
        is SearchParams.ProductsParams -> getSearchProducts.searchProducts(searchParams)
        is SearchParams.CategoryParams -> getBrowseProducts.fetchProducts(searchParams)
        is SearchParams.BrowseSearchParams -> getOfferProducts.fetchOffersWithParams(searchParams)
        is SearchParams.PromotionParams -> getPromotionProducts.fetchPromotionProducts(searchParams)
        // The favourites screen sends Favourite params; the favourites fetcher takes them as a text search
        is SearchParams.Favourite -> getFavouriteProducts.fetchProducts(SearchParams.TextSearchParams(
            searchParams.searchTerm, searchParams.categoryId, searchParams.size, searchParams.sortBy, searchParams.filterTags, searchParams.start
        ))
        is SearchParams.CustomAisleParams -> getCustomAisleProducts.fetchCustomAisleProducts(searchParams)
        is SearchParams.SimilarParams -> getSimilarProducts.execute(searchParams)
        is SearchParams.RecommendedParams -> getRecommendedProducts.fetchRecommendedProducts(searchParams)
        is SearchParams.SearchResult -> getTrendingProducts.fetchTrendingProducts(searchParams)
        else -> Result.failure(Exception("Screen doesn't support this ${searchParams.javaClass} type"))
    }

    private fun observeResults() {
        val isVisibleFlow = isVisibleLiveData.asFlow()
        val resultsFlow = productsResultState.filterNotNull()
        // Only true visibility values pass, and the combine then emits the latest results each
        // time either side emits. As a result, repeated visible posts can fire the zero results
        // event more than once.
        val visibleResults = combine(isVisibleFlow.filter { it }, resultsFlow) { _, results -> results }
            .onEach { results ->
                if (results.totalMatches == 0 && screenType.isSearch) {
                    trackZeroResults()
                }
            }
        // Null payloads, from non-text params or repeated params, are dropped before tracking.
        visibleResults.map { buildSearchResultsEventFor(it) }
            .filterNotNull()
            .onEach(::trackSearchResults)
            .launchIn(viewModelScope)
    }

    // True only on the favourites screen while no mapped recommendations exist yet.
    private fun isAwaitingRecommendations(): Boolean = isFavouritesScreen && recommendedProducts == null
    private fun isRecommendationsVisible(): Boolean = isRecommendationsEnabled && screenType.isSearch

    private fun buildSearchResultsEventFor(results: ProductsResult): SearchEvent.SearchPayload? {
        // Only product text searches produce search events; other params types return null.
        val productsParams = results.searchParams as? SearchParams.ProductsParams ?: return null
        val previous = swapPreviousParams(productsParams)
        // The same params twice in a row, for example after visibility toggles, send no second
        // event.
        if (previous == productsParams) return null
        // A search that differs from the previous one counts as refined; the first search uses the
        // type passed in through saved state.
        val resolvedSearchType = if (previous != null && previous.differsFrom(productsParams)) {
            SearchType.Refined
        } else {
            searchType
        }
        val analyticsSearchType = AnalyticsSearchType.create(
            resolvedSearchType.description,
            resolvedSearchType == SearchType.MultiSearch,
            results.totalMatches
        )

        return SearchEvent.SearchPayload(
            searchTerm = SearchTerm.fromTerm(productsParams.searchTerm),
            searchType = analyticsSearchType,
            numberOfResults = results.totalMatches,
            journeyOrigin = journeyOrigin,
            experiment = results.experiment?.let { ExperimentData(it.id, it.name) }
        )
    }

    private fun trackProductClick(
        product: Product,
        position: Int,
        isCarouselSelection: Boolean
    ) {
        // The finding method depends on whether the click came from the carousel; tag count and
        // tag value are null when the product has no tags.
        productClickEventTracker.trackSelectItem(
            product.productId,
            position,
            screen,
            resolveFindingMethod(isCarouselSelection)?.value,
            product.price?.amount,
            product.name,
            product.isAvailable,
            product.isFavourite,
            product.hasSponsorship,
            searchTerm,
            product.tagNames?.size,
            product.tagNames?.let { AnalyticsProductTags(it).value }
        )
    }

    private fun trackSearchResults(params: SearchEvent.SearchPayload) {
        searchResultsEventTracker.track(params)
    }

    private fun trackZeroResults() {
        zeroSearchResultsEventTracker.track()
    }

    private fun updateCarouselQuantity(lineNumber: String, quantity: Quantity, index: Int) {
        // Unknown line numbers are ignored; known ones are updated with carousel tracking data.
        val product = getProductForLine(lineNumber) ?: return
        updateTrolleyItemQuantity(product, quantity, buildTrackingParams(true), index)
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // postValue lets the visibility change come from any thread; the value is applied on the
        // main thread.
        isVisibleLiveData.postValue(isVisible)
    }

    override fun onCleared() {
        super.onCleared()
        disposable = null
        // Disposes the Rx refresh subscription; coroutines in viewModelScope are cancelled by the
        // framework.
        compositeDisposable.dispose()
    }

    fun clearRecommendations() {
        recommendedProductsState.update { null }
    }

    fun onViewAllClicked() {
        viewAllClickEventTracker.track()
    }

    fun onSponsoredProductClicked(lineNumber: String) {
        // The lookup runs on the default dispatcher, and products not found in the search results
        // are ignored.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            val product = productListAdapter.findSearchResult(lineNumber) ?: return@launch
            if (product.isCitrusAdSponsoredProduct) {
                // Tracking failures are logged and swallowed, including the exception when a
                // sponsored product has no sponsorship id.
                try {
                    productClickEventTracker.trackSponsoredClick(product.sponsorshipId!!)
                } catch (e: Throwable) {
                    logger.logError("ProductListViewModel", e, "tracking sponsored product click failed")
                }
            }
        }
    }

    fun onCarouselQuantityDecreased(lineNumber: String, quantity: UiQuantity, index: Int) {
        // The UI quantity is converted and lowered by one step before the trolley update.
        updateCarouselQuantity(lineNumber, quantity.toQuantity().dec(), index)
    }

    fun onCarouselProductClicked(lineNumber: String, index: Int) {
        val product = getProductForLine(lineNumber) ?: return
        trackProductClick(product, index, true)
    }

    fun onConflictClicked(lineNumber: String) {
        // Runs on main; a line with no conflict, or one that cannot be mapped to a cached
        // conflict, emits nothing.
        viewModelScope.launch(dispatcherProvider.main()) {
            val conflict = productListAdapter.searchResults.findConflict(lineNumber) ?: return@launch
            val cachedConflict = conflict.toCachedConflict() ?: return@launch
            pagingFlow.emit(ScreenAction.HandleConflictTriggerAction(cachedConflict))
        }
    }

    fun onProductClicked(product: Product, position: Int) {
        trackProductClick(product, position, false)
    }

    override fun onLoggedIn() {
        super.onLoggedIn()
        // After login, recommendations are dropped, so the next load fetches them again.
        clearRecommendations()
    }

    override val logTag: String
        get() = "ProductListViewModel"

    fun loginPromptOption(): Boolean = featureToggleHelper.isOauthFlagEnabled

    fun useAlternativeNoResultsMessage(): Boolean = featureToggleHelper.isSearchOptimisationAlternative

    fun onTabSelected(name: String?) {
        currentCategoryName = name
    }

    fun loadMore() {
        val currentParams = this.currentParams ?: return
        // The adapter's available count is used as the next start offset; a null count loads
        // nothing.
        val offset = productListAdapter.getAvailableCount()
        if (offset != null) {
            loadNextPage(offset, currentParams)
        }
    }

    fun onCarouselProductViewed(lineNumber: String, index: Int) {
        val product = getProductForLine(lineNumber) ?: return
        // Carousel views are reported with the same section that carousel clicks use.
        onProductViewed(ViewedProduct(product, index, screenElement = getRecommendationSection()))
    }

    fun onViewSimilarClicked() {
        viewSimilarClickEventTracker.track()
    }

    fun onCarouselQuantityIncreased(lineNumber: String, quantity: UiQuantity, index: Int) {
        // The UI quantity is converted and raised by one step before the trolley update.
        updateCarouselQuantity(lineNumber, quantity.toQuantity().inc(), index)
    }

    fun onQuantityChangedWithMessage(product: Product, quantity: Quantity, message: String, index: Int) {
        updateTrolleyItemQuantity(product, quantity, buildTrackingParams(), index, message)
    }

    fun onProductAdded(product: Product, quantity: Quantity, index: Int) {
        addTrolleyItem(product, quantity, buildTrackingParams(), index)
    }

    fun reload() {
        val currentParams = this.currentParams
        if (currentParams != null) {
            // Reloads from position 0 with the current params, so the list resets; nothing happens
            // before the first params arrive.
            loadNextPage(searchParams = currentParams)
        }
    }

    fun updateSearchParams(searchParams: Optional<T>) {
        // Only present params are forwarded; empty ones are ignored.
        if (!searchParams.isPresent) return
        viewModelScope.launch {
            // Launched so the suspending emit can be called from non-suspending UI code.
            searchParamsFlow.emit(searchParams.get())
        }
    }

    fun onCarouselUomSelected(lineNumber: String, selectedUom: UnitsOfMeasure, index: Int) {
        val product = getProductForLine(lineNumber) ?: return
        // Picking a unit of measure adds one increment of that unit with carousel tracking data.
        addTrolleyItem(product, Quantity(selectedUom.increment, selectedUom), buildTrackingParams(true), index)
    }

    @AssistedFactory
    interface Factory<T : SearchParams> {
        fun create(savedStateHandle: SavedStateHandle, getString: (Int) -> String): ProductListViewModel<T>
    }

    companion object
}
