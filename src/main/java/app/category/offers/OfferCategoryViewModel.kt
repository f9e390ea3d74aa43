/*
 * Drives the offer-browsing category screen: it reads the category id, offer type, offer title and
 * deep-link flags from the saved navigation state, and hands category loading to
 * CategoryStateDelegate. Each category the delegate delivers goes through setCategoryParam into
 * rxCategory. There it is combined with rxOfferType and the inherited sort and filter state into
 * browse search params, which are published on productsParamsFlow. The tab view state is built
 * separately from the delegate's content state, its selected tab and the trolley price totals.
 * getData must be called for anything to load and for the offer type to be pushed.
 */
package app.category.offers

import melbelio.FilterSortViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingGoToListener
import app.cache.mapping.cachedToPrice
import app.category.image.CategoryImageResolver
import app.category6.CategoryDataParams
import app.category6.CategoryStateDelegate
import app.category6.CategoryView
import app.category7.CategoryStateData
import app.categories4.CategoryTabsMapper
import app.dispatch.DispatcherProvider
import app.extensions2.isDeepLink
import app.featuretoggle.FeatureToggleHelper
import app.trolley.prices.TrolleyPriceSource
import app.utils.Optional
import com.alrato.sdk.services.search.client.model.response.FilterTag
import app.utils2.nullIfEmpty
import category.TopCategory as Category
import app.button.UiState as ContentState
import com.alrato.groceries.R
import category.state.CategoryTabsViewState
import category.state.CategoryTitlesViewState
import category.state.CategoryViewEffect
import app.category4.UiCategory
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import com.alrato.sdk.services.search.model.SearchParams.BrowseSearchParams as ProductsParams
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import images.ImageSetup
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
import kotlinx.coroutines.withContext
import logging.Logger
import offersearch.BookedSlotOffers
import app.home.config.CategoryTaxonomyResolver

class OfferCategoryViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val categoryStateDelegate: CategoryStateDelegate,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    featureToggleHelper: FeatureToggleHelper,
    private val fetchOfferTypes: BookedSlotOffers,
    private val categoryImageSetupProvider: CategoryImageResolver,
    private val tabsStateProvider: CategoryTabsMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : FilterSortViewModel(),
    CategoryView,
    OnboardingGoToListener {

    /**
     * Category id argument, or empty when absent. In getData an empty id with no offer type takes
     * the loadTabs branch instead of loading this category.
     */
    private val dataParams: String = savedStateHandle["category_id"] ?: ""
    /**
     * getData tests this with isNullOrEmpty while createTabFragment tests isNullOrBlank. A
     * whitespace-only value therefore takes the offer branch but reports isOfferType as false.
     */
    private val offerTypeParam: String? = savedStateHandle.get<String?>("offer_type")
    /**
     * When null or empty, buildOfferDataParams looks up the title text from the fetched offer
     * types instead.
     */
    private val offerTitleParam: String? = savedStateHandle.get<String?>("offer_title")
    private val deepLink: Boolean = savedStateHandle.isDeepLink()
    private val viewAll: Boolean = savedStateHandle["view_all"] ?: false
    private val isCarouselDeepLink: Boolean = isCarouselDeepLink(savedStateHandle)

    /**
     * Starts as an empty Optional. getData later pushes the offer type, or an empty string when
     * there is none.
     */
    private val rxOfferType: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.empty())
    /**
     * Starts empty. The init block filters out empty values, so no search params are built until
     * the delegate delivers a first category.
     */
    private val rxCategory: BehaviorSubject<Optional<UiCategory>> = BehaviorSubject.createDefault(Optional.empty())
    private val featureEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled

    /**
     * Holds the most recently built search params and is exposed through observeResults. It stays
     * empty until the init pipeline emits.
     */
    private val productsParamsFlow: MutableStateFlow<Optional<SearchParams>> = MutableStateFlow(Optional.empty())

    override fun observeResults(): MutableStateFlow<Optional<SearchParams>> = productsParamsFlow

    private var errorMessageRes: Int = R.string.error_snack_bar_promotion_not_found

    /**
     * combine emits only after all three sources have emitted once. Price totals are de-duplicated
     * before mapping, so repeated identical totals do not trigger mapState. WhileSubscribed(5000)
     * keeps the upstream running for five seconds after the last collector leaves, and
     * emptyState() is shown until the first combination.
     */
    private val tabsViewState: StateFlow<CategoryTabsViewState> = combine(
        getCategory(),
        getSelectedTab(),
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged().map { it.cachedToPrice() },
        tabsStateProvider::mapState
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = tabsStateProvider.emptyState()
        )

    override val eventFlow: StateFlow<CategoryTabsViewState>
        get() = tabsViewState

    override fun showError() {
        categoryStateDelegate.showRequestFailed()
    }

    override fun showContent() {
        categoryStateDelegate.showLoading()
    }

    override val selectedTabId: String?
        get() = categoryStateDelegate.currentCategoryId

    override val spanCount: Int
        get() = errorMessageRes

    override fun createCategoryImage(categoryId: String, categoryName: String, width: Int, height: Int): ImageSetup {
        // Resolves the image with the fixed flag true and isOffer = true, so every tab image here
        // is requested in offer form.
        return categoryImageSetupProvider.resolveCategoryImage(categoryId, categoryName, width, height, true, isOffer = true)
    }

    /**
     * An id the delegate cannot find is ignored. Otherwise the selection is updated first, then
     * the category is pushed, which rebuilds the search params.
     */
    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {
        findCategory(selectedTab.id)?.let { category ->
            selectTab(selectedTab.id)
            setCategoryParam(category)
        }
    }

    override fun setSubCategories(subCategories: List<UiCategory>) {
        categoryStateDelegate.setSubCategories(subCategories)
    }

    override fun isLoading(): Boolean = featureEnabled

    override fun createTabFragment(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?
    ): CategoryTaxonomyResolver {
        // rootCategoryId falls back to an empty string when the delegate has no category id yet.
        return CategoryTaxonomyResolver(
            rootCategoryId = getCategoryTitle() ?: "",
            titleCategory = parentCategoryName,
            subTitleCategory = categoryName,
            selectedTab = selectedTab,
            isOfferType = offerTypeParam.isNullOrBlank().not(),
            isBrowseOffers = true
        )
    }

    override val errorFlow: SharedFlow<CategoryViewEffect>
        get() = categoryStateDelegate.errorEvents

    /**
     * Three routes: no offer type with an id loads that category, no offer type and no id loads
     * the root tabs, and an offer type builds offer params. For example, offer_type set and
     * offer_title null means the title is fetched before loading. Each loaded category reaches
     * rxCategory through setCategoryParam.
     */
    override fun getData() {
        viewModelScope.launch {
            if (offerTypeParam.isNullOrEmpty()) {
                if (dataParams.isNotEmpty()) {
                    loadCategory(buildDataParams(), ::setCategoryParam)
                } else {
                    loadTabs(deepLink)
                }
            } else {
                loadCategory(
                    buildOfferDataParams(offerTypeParam, offerTitleParam),
                    ::setCategoryParam
                )
            }
        }

        // Runs right after the coroutine is launched, not after loading finishes. From here on
        // rxOfferType always holds a present value, even if it is an empty string.
        rxOfferType.onNext(Optional.of(offerTypeParam.orEmpty()))
    }

    /**
     * Returns null when the delegate has no category with this id.
     */
    fun findCategory(categoryId: String): UiCategory? = categoryStateDelegate.findCategory(categoryId)

    suspend fun loadCategory(dataParams: CategoryDataParams, onCategoryUpdate: (UiCategory) -> Unit) {
        categoryStateDelegate.loadCategory(dataParams, onCategoryUpdate)
    }

    suspend fun loadTabs(isFromDeepLink: Boolean) {
        // Without a category id the delegate loads the groceries root, whose subcategories become the tabs.
        categoryStateDelegate.loadCategory(buildDataParams(), ::setCategoryParam)
    }

    fun selectTab(selectedTabId: String) {
        categoryStateDelegate.selectTab(selectedTabId)
    }

    fun getSelectedTab(): StateFlow<String?> = categoryStateDelegate.selectedTabId

    fun getCategory(): StateFlow<ContentState<CategoryStateData>> = categoryStateDelegate.contentState

    fun getCategoryTitle(): String? = categoryStateDelegate.categoryId

    override val viewStateFlow: StateFlow<CategoryTitlesViewState>
        get() = categoryStateDelegate.viewState

    override fun isCategoryVisible(categoryName: String?): Boolean = false

    override fun onGoToOnboardingClick() {
        toolbarActionsAnalyticsDelegate.onGoToOnboardingClick()
    }

    /**
     * True when the deep-link URI contains either browse path. A missing URI gives false.
     */
    private fun isCarouselDeepLink(savedStateHandle: SavedStateHandle): Boolean {
        return savedStateHandle.get<String?>("deep_link_uri")
            ?.let { it.contains("/browse/category-carousel") || it.contains("/browse/g3") }
            ?: false
    }

    private suspend fun buildOfferDataParams(offerType: String?, offerTitle: String?): CategoryDataParams {
        // The offer params reuse the same category-id argument as the plain category route.
        val id = dataParams
        // Title precedence: a non-empty offer_title, then the fetched text for the offer type,
        // then an empty string.
        val offerText = offerTitle.nullIfEmpty() ?: loadOfferTypeText(offerType).orEmpty()
        return CategoryDataParams.OfferDataParams(
            categoryId = id,
            isFromDeepLink = deepLink,
            isCarousel = isCarouselDeepLink,
            offerTitle = offerText,
        )
    }

    private suspend fun loadOfferTypeText(offerType: String?): String? {
        // The fetch runs on the io dispatcher, and its result is folded back on the caller's
        // context.
        return withContext(dispatcherProvider.io()) {
            fetchOfferTypes.fetchOffersForBookedSlot()
        }.fold(
            onSuccess = { offersInfo ->
                offersInfo.offerTypes
                    ?.find { it.offerType == offerType }
                    ?.text
            },
            onFailure = {
                logger.logError(
                    TAG,
                    it,
                    "💥 Fetching offer types"
                )
                null
            }
        )
    }

    /**
     * Helper method to combine category data along with selected filter and sort options.
     * Sorting falls back to MOST_POPULAR when there is no user selection.
     */
    private fun combineProductsParams(
        optionalCategory: Optional<UiCategory>,
        offerType: Optional<String>,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ): ProductsParams {
        val resolvedSortBy  = if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.MOST_POPULAR

        // Filter tags come only from an applied filter. Without one, the list stays empty.
        val tagItems = mutableListOf<FilterTag>().apply {
            if (optionalFilter.isPresent) {
                addAll(optionalFilter.get().collectAppliedTags())
            }
        }
        // This assumes both the category and the offer type are present. The groceries root gets a
        // null category, so the search is not scoped to it. start = 0 means every rebuild begins
        // again from the first result.
        return ProductsParams(
            categoryName = optionalCategory.get().name,
            category = optionalCategory.get().id.takeIf { it != Category.GROCERIES.id },
            searchTerm = optionalCategory.get().name,
            offerType = offerType.get(),
            sortBy = resolvedSortBy,
            start = 0,
            filterTags = tagItems
        )
    }

    /**
     * Each call emits into rxCategory, and combineLatest pairs it with the latest offer type, sort
     * and filter.
     */
    private fun setCategoryParam(category: UiCategory) {
        rxCategory.onNext(Optional.of(category))
    }

    private fun buildDataParams() : CategoryDataParams {
        // Passed positionally: category id, deep-link flag, carousel flag, view-all flag, then a
        // constant true.
        return CategoryDataParams.ViewAllDataParams(
            dataParams,
            deepLink,
            isCarouselDeepLink,
            viewAll,
            true
        )
    }

    private fun emitParams(params: ProductsParams) {
        // Replaces the held value outright, so collectors only ever see the latest params.
        observeResults().update { Optional.of(params) }
    }

    companion object {
        private const val TAG = "OfferCategoryViewModel"
    }

    /**
     * Runs after every property initializer above, so the subjects and the inherited sortState and
     * filterState already exist. combineLatest emits only once each of its four sources has
     * emitted.
     */
    init {
        val loadedCategories = rxCategory
            .filter { obj: Optional<UiCategory> -> obj.isPresent }

        // Rebuilds the search params whenever the category, offer type, sort or filter changes.
        val loadedProductParams = Observables.combineLatest(loadedCategories,
            rxOfferType, sortState, filterState,
            ::combineProductsParams
        )

        // The first flowOn moves the Rx subscription and combining work onto io. The second makes
        // emitParams run on main. launchIn ties collection to viewModelScope, so it stops when the
        // ViewModel is cleared.
        loadedProductParams.asFlow()
            .flowOn(dispatcherProvider.io())
            .onEach(::emitParams)
            .flowOn(dispatcherProvider.main())
            .launchIn(viewModelScope)
    }
}
