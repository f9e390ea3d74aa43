/*
 * Builds the search parameters and tab state for a product category screen. The category id and
 * deep-link flags come from saved state, and a state delegate loads the category and holds the
 * tabs, sort, filters and selected tab. Each category, fetched or chosen from a tab, goes into a
 * subject. That subject is combined with the sort and filter streams into `ProductsParams`, which
 * are published on `paramsState`. No params exist until `loadCategoryData` or a tab selection
 * supplies a category, because empty categories are filtered out before the combine.
 */
package com.alrato.groceries.features.productcatalogue.category.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import categoryactions.CategoryViewActions

import categorycontent.CategoryContent

import categoryimage.CategoryImageSetupProvider

import categorylink.CategoryLinkLabel

import categorynavigation.CategoryNavigationModel

import categorytabs.CategoryTabsUpdater

import categorytabsmodel.CategoryTabsEvent
import categorytabsmodel.CategoryTabsItem
import categorytabsmodel.CategoryTabsViewState

import categorytracking.ClickCategoryLinkEventTracker

import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy

import contentstate.ContentState

import dispatchers.DispatcherProvider

import featuretoggle.FeatureToggleHelper

import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import optional.Optional

import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate

import trolley.GetTrolleyEstimatedItemTotals

import uicategory.UiCategory

class CategoryViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val categoryImageSetupProvider: CategoryImageSetupProvider,
    private val tabsStateProvider: CategoryTabsUpdater,
    private val clickCategoryLinkEventTracker: ClickCategoryLinkEventTracker,
    private val categoryStateDelegate: CategoryStateDelegate,
    dispatcherProvider: DispatcherProvider,
    featureToggleHelper: FeatureToggleHelper,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate
) : BaseViewModel(featureToggleHelper), CategoryViewActions, ToolbarActions {
    /**
     * A missing "category_id" makes `requireNotNull` throw `IllegalArgumentException`, so the view
     * model cannot be built without it.
     */
    private val categoryId: String =
        requireNotNull(savedStateHandle.get<String>("category_id"))
    /**
     * An absent flag counts as false.
     */
    private val isDeepLink =
        savedStateHandle.get<Boolean>("is_deep_link_flag") ?: false
    private val isCarouselLink = parseCarouselLink(savedStateHandle)
    /**
     * Starts holding an empty Optional so it always has a current value. The init pipeline drops
     * that empty value, so no params are built before a real category arrives.
     */
    private val categoryObservable: BehaviorSubject<Optional<UiCategory>> =
        BehaviorSubject.createDefault<Optional<UiCategory>>(Optional.empty())

    /**
     * Stays empty until the first category has passed through the params pipeline in init.
     */
    override val paramsState: MutableStateFlow<Optional<ProductsParams>> = MutableStateFlow(Optional.empty())
    /**
     * `combine` emits nothing until content state, sort string and a non-null trolley total have
     * each produced a value. Until then, collectors see the updater's initial state.
     * `WhileSubscribed(5_000L)` keeps the upstream running for five seconds after the last
     * collector leaves, so a quick resubscribe does not restart it.
     */
    override val tabsViewState: StateFlow<CategoryTabsViewState> =
        combine(
            getSortByState(),
            getSortBy(),
            getTrolleyEstimatedItemTotals().filterNotNull(),
            tabsStateProvider::update
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), tabsStateProvider.getInitialState())

    init {
        // `combineLatest` waits until the category, sort and filter sources have each emitted at
        // least once, then rebuilds params whenever any one of them changes. The first `flowOn`
        // moves the Rx-to-flow upstream onto the io dispatcher. The second runs `emitParams` on
        // main.
        val categoryProductsModelFlow =
            Observables.combineLatest(
                categoryObservable
                    .filter { it.isPresent },
                getSortByObservable(),
                getFiltersObservable()
            ) { optionalCategory, optionalSortBy, optionalFilter ->
                buildParams(optionalCategory, optionalSortBy, optionalFilter)
            }.asFlow()
                .flowOn(dispatcherProvider.io())
                .onEach(::emitParams)
                .flowOn(dispatcherProvider.main())
        // creates a flow of search params that other components of the vm use
        categoryProductsModelFlow.launchIn(viewModelScope)
    }

    /**
     * `update` ignores the old value here, so this acts as a plain replacement. As a StateFlow, it
     * skips notifying collectors when the new params equal the current ones.
     */
    private fun emitParams(params: ProductsParams) {
        // set the new value atomically
        paramsState.update {
            Optional.of(params)
        }
    }

    // true when the screen was opened from a category carousel or g3 deep link
    @SuppressWarnings("nestedblockdepth")
    private fun parseCarouselLink(savedStateHandle: SavedStateHandle) =
        savedStateHandle.get<String>("deep_link_uri")?.let { uri ->
            uri.contains("/browse/category-carousel") ||
                    uri.contains("/browse/g3")
        } ?: false

    private fun buildParams(
        optionalCategory: Optional<UiCategory>,
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>
    ): ProductsParams {
        // With no sort selected, the request falls back to `MOST_POPULAR`.
        val effectiveSortBy = if (optionalSortBy.isPresent) optionalSortBy.get() else SortBy.MOST_POPULAR
        // Copies the filter's facets into a fresh list. The list is empty when no filter is
        // present.
        val facets = ArrayList<String>()
            .apply {
                if (optionalFilter.isPresent) {
                    addAll(optionalFilter.get().facets)
                }
            }

        // `get()` finds a value because absent categories were filtered out before the combine.
        // `start` is fixed at 0, so any change of category, sort or filter restarts from the first
        // result. For example, no sort and facets ["a"] give `Category(id, name, MOST_POPULAR, 0,
        // ["a"])`.
        return ProductsParams.Category(
            optionalCategory.get().id,
            optionalCategory.get().name,
            sortBy = effectiveSortBy,
            start = 0,
            facets = facets
        )
    }

    private fun setCategoryParam(category: UiCategory) {
        // Each push triggers a fresh `combineLatest` emission and therefore new params.
        categoryObservable.onNext(Optional.of(category))
    }

    private fun trackCategoryClick(category: String) {
        // The label is derived from the category name passed in. The second event argument is
        // always null here.
        clickCategoryLinkEventTracker.track(
            ClickCategoryLinkEventTracker.Event(
                CategoryLinkLabel.from(category),
                null
            )
        )
    }

    override val toolbarTitleRes: Int = R.string.error_dialog_request_failed_title

    /**
     * Cropping is always requested, whatever the caller's size.
     */
    override fun createCategoryImage(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int
    ) =
        categoryImageSetupProvider.createImageSetup(categoryId, categoryName, width, height, crop = true)

    override fun getCategoryTitle(): String? = categoryStateDelegate.getTitle()

    override fun clearCategory() {
        categoryStateDelegate.clear()
    }

    fun findCategory(categoryId: String): UiCategory? =
        categoryStateDelegate.findCategoryById(categoryId)

    suspend fun loadCategory(
        dataParams: CategoryViewParams,
        onCategoryUpdate: (UiCategory) -> Unit
    ): Unit =
        categoryStateDelegate.fetchCategory(dataParams, onCategoryUpdate)

    fun getSortByState(): StateFlow<ContentState<CategoryContent>> =
        categoryStateDelegate.getContentState()

    override fun getTabsFlow(): SharedFlow<CategoryTabsItem> = categoryStateDelegate.getTabsItems()

    fun getCurrentTabId(): String? = categoryStateDelegate.getSelectedTabId()

    fun getSortBy(): StateFlow<String> =
        categoryStateDelegate.getSortByFlow()

    fun selectTab(selectedTabId: String) {
        categoryStateDelegate.setSelectedTab(selectedTabId)
    }

    override fun onToolbarAction() {
        toolbarActionsAnalyticsDelegate.onToolbarAction()
    }

    override fun onRefresh() {
        categoryStateDelegate.refresh()
    }

    override fun buildCategoryModel(
        categoryName: String,
        parentCategoryName: String,
        selectedTab: String?
    ): CategoryNavigationModel =
        CategoryNavigationModel(
            getCurrentTabId() ?: "",
            parentCategoryName,
            categoryName,
            selectedTab
        )

    override fun hasCategory(categoryName: String): Boolean {
        return categoryImageSetupProvider.hasImage(categoryName)
    }

    override fun loadCategoryData() {
        // Launched in `viewModelScope`, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            val dataParams = CategoryViewParams.ForCategory(
                categoryId,
                isDeepLink,
                isCarouselLink
            )

            // Each category the delegate reports is fed into the params pipeline through
            // `setCategoryParam`.
            loadCategory(dataParams, ::setCategoryParam)
        }
    }

    override fun updateSubCategories(subCategories: List<UiCategory>) {
        categoryStateDelegate.setSubCategories(subCategories)
    }

    override fun getFilters(): StateFlow<CategoryTabsEvent> =
        categoryStateDelegate.getFiltersFlow()

    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {
        // A tab id that matches no known category returns early, leaving the selected tab, params
        // and tracking untouched.
        val category = findCategory(selectedTab.id) ?: return
        // Records the tab first, then publishes the category for new params, then tracks the click
        // under the given category name.
        selectTab(selectedTab.id)
        setCategoryParam(category)
        trackCategoryClick(categoryName)
    }
}
