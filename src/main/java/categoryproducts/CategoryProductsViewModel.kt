/*
 * Drives a category product list whose search parameters come from the inherited sort and filter
 * state. The init block combines the latest sort and filter values into custom aisle params and
 * writes them to the state flow that observeResults returns. That flow stays empty until both
 * sources have emitted. Trolley price updates are mapped to tab view state through the state
 * factory. View state, error events, error display and the current tab id are delegated to the
 * category state delegate. Several category contract methods do nothing, return null or throw
 * IllegalStateException.
 */
package categoryproducts

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import melbelio.FilterSortViewModel
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingGoToListener
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.category4.UiCategory
import app.category6.CategoryStateDelegate
import category.state.CategoryTabsViewState
import category.state.CategoryTitlesViewState
import category.state.CategoryViewEffect
import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import app.home.config.CategoryTaxonomyResolver
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import images.ImageSetup
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import app.cache.mapping.cachedToPrice
import app.trolley.prices.TrolleyPriceSource
import trolley.value.TrolleyStateFactory
import app.utils.Optional

class CategoryProductsViewModel internal constructor(
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val categoryStateDelegate: CategoryStateDelegate,
    private val tabsStateProvider: TrolleyStateFactory,
    featureToggleHelper: FeatureToggleHelper,
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    private val iconClickedAnalyticsDelegate: OnboardingCardClickHandler,
) : FilterSortViewModel(), CategoryProductsContract, OnboardingGoToListener {

    /**
     * This is read once at construction, and requireNotNull throws IllegalArgumentException when
     * the saved state has no "category_name" entry.
     */
    private val categoryName: String = requireNotNull(savedStateHandle.get<String>("category_name"))

    override fun getCategoryName(): String {
        return categoryName
    }

    override fun setSubCategories(subCategories: List<UiCategory>) = Unit

    override fun createTabFragment(categoryName: String, parentCategoryName: String, selectedTab: String?): CategoryTaxonomyResolver? {
        return null
    }

    /**
     * This throws on every call, as createCategoryImage does, so callers must not invoke either
     * method on this model.
     */
    override fun isCategoryVisible(categoryName: String?): Boolean {
        throw IllegalStateException("Operation not supported")
    }

    override fun getData() {
        return
    }

    override fun onGoToOnboardingClick() {
        iconClickedAnalyticsDelegate.onGoToOnboardingClick()
    }

    override fun createCategoryImage(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int,
    ): ImageSetup {
        throw IllegalStateException("Operation not supported")
    }

    override fun onTabSelected(selectedTab: CategoryTab, categoryName: String) {}

    override fun showError() {
        categoryStateDelegate.showRequestFailed()
    }

    override fun showContent() {
        categoryStateDelegate.showLoading()
    }

    /**
     * Because this is a getter, each read returns the delegate's current id, not a value captured
     * at construction.
     */
    override val selectedTabId: String?
        get() = categoryStateDelegate.currentCategoryId

    @StringRes
    override val spanCount: Int = R.string.error_dialog_request_failed_title

    override fun isLoading(): Boolean {
        return featureToggleEnabled
    }

    private val featureToggleEnabled = featureToggleHelper.isBottomNavigationEnabled

    /**
     * Starts as Optional.empty, so collectors can tell that no sort and filter combination has
     * been built yet.
     */
    private val productsParamsFlow = MutableStateFlow(Optional.empty<SearchParams>())

    private fun emitParams(productParams: SearchParams.CustomAisleParams) {
        observeResults().update { Optional.of(productParams) }
    }

    /**
     * Builds the custom aisle params for loading the category's products.
     * @param optionalSortBy the search sort by option
     * @param optionalFilter the search filter option
     * @return the Search parameters to match the forms selections or use default values if they are not specified.
     **/
    private fun buildProductsParams(
        optionalSortBy: Optional<SortBy>,
        optionalFilter: Optional<FilterData>,
    ): SearchParams.CustomAisleParams {
        // An absent sort falls back to MOST_POPULAR and an absent filter gives an empty tag list,
        // so an untouched form searches by popularity with no tags.
        val sortBy = if (optionalSortBy.isPresent) {
            optionalSortBy.get()
        } else {
            SortBy.MOST_POPULAR
        }
        val filterParams = mutableListOf<FilterTag>()
        if (optionalFilter.isPresent) {
            filterParams.addAll(optionalFilter.get().collectAppliedTags())
        }
        // Every rebuild starts at offset 0, so each new sort or filter requests results from the
        // beginning.
        return SearchParams.CustomAisleParams(
            contentUrl = contentUrl,
            categoryName = getCategoryName(),
            start = 0,
            sortBy = sortBy,
            filterTags = filterParams,
        )
    }

    /**
     * distinctUntilChanged drops repeated equal prices before mapping. stateIn keeps the upstream
     * running for 5000 ms after the last subscriber leaves, and it reports
     * tabsStateProvider.empty() until a price arrives.
     */
    override val eventFlow: StateFlow<CategoryTabsViewState> = getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged()
        .map { price -> tabsStateProvider.forTrolleyValue(price.cachedToPrice()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), tabsStateProvider.empty())

    override val viewStateFlow: StateFlow<CategoryTitlesViewState>
        get() = categoryStateDelegate.viewState

    override val errorFlow: SharedFlow<CategoryViewEffect>
        get() = categoryStateDelegate.errorEvents

    /**
     * Takes the first saved state key that equals "contentUrl" ignoring case, so "ContentURL" also
     * matches. first throws NoSuchElementException if no key matches, and requireNotNull throws if
     * the value is null.
     */
    private val contentUrl: String = requireNotNull(
        savedStateHandle.get<String>(savedStateHandle.keys().first { it.equals("contentUrl", true) }),
    )

    override fun observeResults() = productsParamsFlow

    /**
     * combineLatest emits only after both sortState and filterState have emitted, then again on
     * each change to either one. The first flowOn runs the combination on the io dispatcher and
     * the second runs emitParams on main. launchIn ties the collection to viewModelScope.
     */
    init {
        Observables.combineLatest(
            sortState,
            filterState,
            ::buildProductsParams,
        )
            .asFlow()
            .flowOn(dispatcherProvider.io())
            .onEach(::emitParams)
            .flowOn(dispatcherProvider.main())
            .launchIn(viewModelScope)
    }
}
