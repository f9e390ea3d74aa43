/*
 * Drives an offers product listing: navigation arguments are read from SavedStateHandle,
 * loadOffers asks CategoryStateDelegate to load either a plain category or an offer category, and
 * the loaded category is stored through setCategoryParam. The init block joins that category with
 * the selected tab id, sort order and filters through buildProductsParams and publishes the
 * resulting ProductsParams.Offers in paramsState via emitParams. Most category state (content,
 * titles, tab selection, product states) is forwarded to CategoryStateDelegate. tabsState merges
 * category content, selected tab ids and trolley totals through CategoryTabsUpdater.
 */
package com.alrato.groceries.features.productcatalogue.offercategory.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.category.ui.model.CategoryTabsEffect
import com.alrato.groceries.features.productcatalogue.category.ui.model.CategoryTabsEvent
import com.alrato.groceries.features.productcatalogue.category.ui.model.CategoryTabsViewState
import com.alrato.groceries.features.productcatalogue.category.viewmodel.CategoryStateDelegate
import com.alrato.groceries.features.productcatalogue.category.viewmodel.CategoryViewParams
import com.alrato.groceries.features.productcatalogue.shared.ContentState
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

import eu0.i_2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import toolbar.ToolbarActionsAnalyticsDelegate
import toolbar.ToolbarActions

import ss0.o_2

import trolley.GetTrolleyEstimatedItemTotals

import offers.FetchOfferTypes

import categorytabs.CategoryTabsUpdater
import dispatchers.DispatcherProvider
import categoryview.CategoryViewActions
import categorycontent.CategoryContent
import categoryimage.CategoryImageSetup
import categoryimage.CategoryImageSetupProvider
import common.Optional
import departments.SuperDepartment
import extensions.nullIfBlank
import featuretoggle.FeatureToggleHelper
import logging.Logger
import navigation.CategoryNavigationModel

/**
 * Serves both CategoryViewActions and ToolbarActions, so one instance backs the category screen
 * and its toolbar.
 */
class OfferCategoryViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    categoryStateDelegate: CategoryStateDelegate,
    featureToggleHelper: FeatureToggleHelper,
    toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
    fetchOfferTypes: FetchOfferTypes,
    categoryImageSetupProvider: CategoryImageSetupProvider,
    tabsStateProvider: CategoryTabsUpdater,
    dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : BaseViewModel(featureToggleHelper),
    CategoryViewActions,
    ToolbarActions {

    /**
     * These fields must stay declared above tabsState, because its initializer calls
     * getCategoryContent and getSelectedTabIds during construction, and those read
     * categoryStateDelegate.
     */
    private val categoryStateDelegate: CategoryStateDelegate = categoryStateDelegate
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate = toolbarActionsAnalyticsDelegate
    private val fetchOfferTypes: FetchOfferTypes = fetchOfferTypes
    private val categoryImageSetupProvider: CategoryImageSetupProvider = categoryImageSetupProvider
    private val tabsStateProvider: CategoryTabsUpdater = tabsStateProvider
    private val dispatcherProvider: DispatcherProvider = dispatcherProvider

    /**
     * A missing argument becomes an empty string, and loadOffers takes that as "no category" and
     * falls back to deep-link handling.
     */
    private val categoryId: String = savedStateHandle.get<String>("category_id").orEmpty()
    private val offerType: String? = savedStateHandle.get<String>("offer_type")
    private val offerTitle: String? = savedStateHandle.get<String>("offer_title")
    /**
     * Both flags default to false when the argument is absent.
     */
    private val isDeepLink: Boolean = savedStateHandle.get<Boolean>("is_deep_link_flag") ?: false
    private val viewAll: Boolean = savedStateHandle.get<Boolean>("view_all") ?: false
    /**
     * Computed once at construction from the "deep_link_uri" argument.
     */
    private val isCarouselLink: Boolean = isCarouselDeepLink(savedStateHandle)

    private val selectedTabIdSubject = ut0.a_2.v0(Optional.empty<String>())
    private val categoryObservable = ut0.a_2.v0(Optional.empty<UiCategory>())
    /**
     * Starts empty; it is exposed through getParamsFlow and written in this class only by
     * emitParams.
     */
    private val paramsState: MutableStateFlow<Optional<ProductsParams>> = MutableStateFlow(Optional.empty<ProductsParams>())

    /**
     * combine calls tabsStateProvider.update with the latest value of each of the three sources
     * whenever any of them emits. stateIn shows initialState until the first combined value, and
     * keeps the upstream running for 5000 ms after the last collector leaves.
     */
    private val tabsState: StateFlow<CategoryTabsViewState> =
        combine(
            getCategoryContent(),
            getSelectedTabIds(),
            i_2.s(getTrolleyEstimatedItemTotals()),
            tabsStateProvider::update
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            tabsStateProvider.initialState()
        )

    private var errorMessageId: Int = R.string.error_snack_bar_promotion_not_found

    init {
        // Populate Params flow
        val categoryLoadedFlow = categoryObservable.D { it.isPresent }
        // Hands the category, tab id, sort and filter sources to o_2.k together with
        // ::buildProductsParams as the combining function.
        val flow = o_2.k(
            categoryLoadedFlow,
            selectedTabIdSubject,
            getSortByObservable(),
            getFilterObservable(),
            ::buildProductsParams
        )
        // Run buildProductsParams mapping on BG thread
        val mapped = ju0.f_2.a(flow)
                .flowOn(dispatcherProvider.io)
                .onEach(::emitParams)

        // The second flowOn only affects the onEach stage, so emitParams runs on main while the
        // earlier flowOn keeps upstream work on io. launchIn ties collection to viewModelScope, so
        // it stops when the view model is cleared.
        mapped.flowOn(dispatcherProvider.main).launchIn(viewModelScope)
    }

    /**
     * Retries compareAndSet until the swap succeeds, so whatever value is current gets replaced by
     * the new params.
     */
    private fun emitParams(params: ProductsParams) {
        val p = getParamsFlow()
        while (true) {
            val current = p.value
            if (p.compareAndSet(current, Optional.of(params))) break
        }
    }

    /**
     * Used by loadOffers when there is no offer type but a category id is present.
     */
    private fun createDataParams(): CategoryViewParams =
        CategoryViewParams.Category(
            categoryId,
            isDeepLink,
            isCarouselLink,
            viewAll,
            true
        )

    /**
     * Returns false when there is no URI. Otherwise it matches either path anywhere in the string,
     * e.g. "…/browse/category-carousel/42" gives true.
     */
    private fun isCarouselDeepLink(savedStateHandle: SavedStateHandle): Boolean {
        val deepLinkUri = savedStateHandle.get<String>("deep_link_uri") ?: return false
        return deepLinkUri.contains("/browse/category-carousel") ||
                deepLinkUri.contains("/browse/g3")
    }

    /**
     * Forwards the arguments unchanged, always adding setFlexFlow = true.
     */
    override fun getCategoryImageSetup(categoryId: String, categoryName: String, width: Int, height: Int): CategoryImageSetup =
        categoryImageSetupProvider.getImageSetup(
            categoryId,
            categoryName,
            width,
            height,
            setFlexFlow = true
        )

    override fun getTitle(): String? = categoryStateDelegate.getTitle()

    override fun getErrorMessageId(): Int = errorMessageId

    override fun reload() {
        categoryStateDelegate.reload()
    }

    fun findCategory(categoryId: String): UiCategory? = categoryStateDelegate.findCategory(categoryId)

    suspend fun loadCategory(dataParams: CategoryViewParams, onCategoryUpdate: (UiCategory) -> Unit) =
        categoryStateDelegate.loadCategory(dataParams, onCategoryUpdate)

    override fun getProductStates(): SharedFlow<CategoryTabsEffect> = categoryStateDelegate.getProductStates()

    fun getCategoryContent(): StateFlow<ContentState<CategoryContent>> =
        categoryStateDelegate.getCategoryContent()

    override fun onToolbarAction() {
        toolbarActionsAnalyticsDelegate.onToolbarAction()
    }

    override fun resetCategory() {
        categoryStateDelegate.resetCategory()
    }

    override fun getParamsFlow(): MutableStateFlow<Optional<ProductsParams>> = paramsState

    /**
     * The root name comes from the delegate and is empty when it has none. isOffersCategory needs
     * a non-whitespace offerType, so "  " gives false.
     */
    override fun createCategoryNavigation(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?
    ): CategoryNavigationModel {
        val rootCategoryName = getParentCategoryName().orEmpty()
        return CategoryNavigationModel(
            rootCategoryName,
            parentCategoryName,
            categoryName,
            selectedTab,
            isOffersCategory = offerType.orEmpty().isNotBlank(),
            showCloseButton = true
        )
    }

    fun getParentCategoryName(): String? = categoryStateDelegate.getParentCategoryName()

    /**
     * No category is ever hidden on this screen.
     */
    override fun isCategoryHidden(categoryName: String): Boolean = false

    fun getSelectedTabIds(): StateFlow<String> = categoryStateDelegate.getSelectedTabIds()

    suspend fun handleDeepLinkState(isFromDeepLink: Boolean) = categoryStateDelegate.handleDeepLinkState(isFromDeepLink)

    /**
     * When the lookup finds nothing or fails, the offer text ends up as an empty string.
     */
    private suspend fun resolveDataParams(offerType: String?, offerTitle: String?): CategoryViewParams {
        // A non-blank title from the arguments wins over the one looked up by offer type
        val offerText = offerTitle.nullIfBlank() ?: fetchOfferTypeText(offerType).orEmpty()
        return CategoryViewParams.Offer(
            categoryId,
            isDeepLink,
            isCarouselLink,
            offerText
        )
    }

    /**
     * Runs fetchOfferTypes on io and returns the text of the first entry whose offerType equals
     * the argument. It returns null when the list is null, nothing matches, or any Throwable is
     * raised; a throwable is also logged.
     */
    private suspend fun fetchOfferTypeText(offerType: String?): String? {
        return try {
            withContext(dispatcherProvider.io) {
                val offerResponse = fetchOfferTypes()
                offerResponse.offerTypes?.find {
                    it.offerType == offerType
                }?.text
            }
        } catch (throwable: Throwable) {
            logger.e("OfferCategoryViewModel", throwable, "💥 Fetching offer types")
            null
        }
    }

    /**
     * Three branches: with an offer type, load an Offer request; without one but with a category
     * id, load a plain Category request; with neither, hand over to deep-link handling. Every load
     * reports the category back through setCategoryParam.
     */
    override fun loadOffers() {
        viewModelScope.launch {
            if (offerType.isNullOrEmpty()) {
                if (categoryId.isNotEmpty()) {
                    loadCategory(createDataParams(), ::setCategoryParam)
                } else {
                    handleDeepLinkState(isDeepLink)
                }
            } else {
                loadCategory(
                    resolveDataParams(offerType, offerTitle),
                    ::setCategoryParam
                )
            }
        }
        // Runs straight away, before the launched load finishes, because launch returns without
        // waiting. The tab id is the offer type, or an empty string when that is null.
        selectedTabIdSubject.d(Optional.of(offerType.orEmpty()))
    }

    fun selectTab(selectedTabId: String) {
        categoryStateDelegate.selectTab(selectedTabId)
    }

    override fun setSubCategories(subCategories: List<UiCategory>) {
        categoryStateDelegate.setSubCategories(subCategories)
    }

    override fun getCategoryListState(): StateFlow<CategoryTabsEvent> = categoryStateDelegate.getCategoryListState()

    /**
     * Tabs whose id the delegate cannot resolve are ignored. Otherwise the tab is selected and its
     * category is fed to categoryObservable, one of the inputs of the params pipeline in init.
     */
    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {
        findCategory(selectedTab.id)?.let {
            selectTab(selectedTab.id)
            setCategoryParam(it)
        }
    }

    override fun getCategoryTabsState(): StateFlow<CategoryTabsViewState> = tabsState

    private fun setCategoryParam(category: UiCategory) {
        categoryObservable.d(Optional.of(category))
    }

    /**
     * Filter ids are copied into a fresh list, and the listing always starts at 0. sortBy falls
     * back to MOST_POPULAR when no sort is present. superDepartmentId is null when the category
     * belongs to GROCERIES; any other department's id is passed through.
     */
    private fun buildProductsParams(
        optionalCategory: Optional<UiCategory>,
        offerType: Optional<String>,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ): ProductsParams {
        val filters = mutableListOf<String>()
        if (optionalFilter.isPresent) {
            filters += optionalFilter.get().filterIds
        }
        return ProductsParams.Offers(
            categoryId = optionalCategory.get().id,
            offerType = offerType.get(),
            superDepartmentId = if (optionalCategory.get().superDepartmentId != SuperDepartment.GROCERIES.id) {
                optionalCategory.get().superDepartmentId
            } else {
                null
            },
            sortBy = if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.MOST_POPULAR,
            start = 0,
            facetFilterIds = filters
        )
    }

    companion object
}
