/*
 * Runs a category screen. It reads the category id from saved state and loads the category and its
 * offers flag only when refreshCategories is called. It then merges that result with the trolley
 * price stream into one screen state through the mapper. A failed load is reported as a one-off
 * CategoryType event, not as screen state. After a successful load the offers flag is written back
 * into SavedStateHandle, so later loads pass it to the loader and do not show the loading state
 * again.
 */
package app.categories2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingGoToListener
import app.analytics.events4.OnboardingCardClickHandler
import app.cache.mapping.cachedToPrice
import app.category.CategoryInfoLoader
import app.category.image.CategoryImageResolver
import app.category3.CategoryData
import app.category3.CategoryType
import app.extensions2.isDeepLink
import app.featuretoggle.FeatureToggleHelper
import images.ImageSetup
import app.tracking.FirebaseMenuItemTracker
import app.tracking.MenuItemTracker
import app.trolley.prices.TrolleyPriceSource
import app.button.UiState as ContentState
import app.categories.CategoriesScreenMapper
import app.categories.CategoriesScreenState
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger

class CategoriesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val viewStateProvider: CategoriesScreenMapper,
    private val categoryImageSetupProvider: CategoryImageResolver,
    private val getCategoryInfoAndOffers: CategoryInfoLoader,
    private val logger: Logger,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    featureToggleHelper: FeatureToggleHelper,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    private val megaMenuAnalyticsDelegate: FirebaseMenuItemTracker
) : ViewModel(), CategoriesViewModelContract, MenuItemTracker by megaMenuAnalyticsDelegate, OnboardingGoToListener by toolbarActionsAnalyticsDelegate {

    /**
     * Construction throws if the navigation arguments lack category_id, so this view model cannot
     * exist without one.
     */
    private val categoryId: String = requireNotNull(savedStateHandle.get<String>("category_id"))
    private val isSignedIn: Boolean = savedStateHandle.isDeepLink()

    /**
     * This starts as Loading and changes only on a successful load; a failed load leaves the
     * previous value in place.
     */
    private val contentState = MutableStateFlow<ContentState<CategoryData>>(ContentState.Loading())
    override val isFeatureEnabled = featureToggleHelper.isBottomNavigationEnabled

    override val title = MutableStateFlow<String?>(null)

    /**
     * This flow has no replay. An event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    override val events = MutableSharedFlow<CategoryType>()

    override fun refreshCategories() {
        loadCategoryInfo()
    }

    /**
     * combine emits only after both sources have emitted once, so until a price arrives the UI
     * sees the empty CategoriesScreenState. WhileSubscribed(5_000) keeps the upstream running for
     * five seconds after the last collector leaves, for example across a rotation.
     */
    override val uiState = combine(
        contentState,
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged().map { it.cachedToPrice() }
    ) { state, price ->
        viewStateProvider.buildScreenState(state, price)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            CategoriesScreenState()
        )

    override fun buildCategoryImage(width: Int, height: Int): ImageSetup {
        return categoryImageSetupProvider.resolveCategoryImage(
            categoryId = categoryId,
            categoryName = title.value ?: "",
            width = width,
            height = height,
            displayFallbackImage = true
        )
    }

    override fun onGoToOnboardingClick() {
        toolbarActionsAnalyticsDelegate.onGoToOnboardingClick()
    }

    private fun readCachedHasOffers(): Boolean? =
        savedStateHandle["category_has_offers"]

    private fun hasNoCachedOffers(): Boolean =
        readCachedHasOffers() == null

    private fun emitLoadError(e: Throwable) {
        viewModelScope.launch {
            // The order of the checks matters. isSignedIn is tested first, so a NetworkException
            // with isSignedIn true still gives Primary. Secondary is possible only when isSignedIn
            // is false.
            val categoryType = when {
                isSignedIn -> CategoryType.Primary
                e is NetworkException -> CategoryType.Secondary
                else -> CategoryType.Tertiary
            }
            events.emit(categoryType)
        }
    }

    private fun loadCategoryInfo() {
        viewModelScope.launch {
            // Show loading only when the offers flag has not been stored yet
            if (hasNoCachedOffers()) {
                contentState.emit(ContentState.Loading())
            }

            // On the first load this passes null. After a success it passes the flag stored below.
            val deferred = getCategoryInfoAndOffers.getCategoryInfoAndOffers(readCachedHasOffers(), categoryId)

            deferred.onSuccess { (category, hasOffers) ->
                savedStateHandle["category_has_offers"] = hasOffers
                title.value = category.name

                contentState.emit(
                    ContentState.Content(
                        CategoryData(
                            category = category,
                            hasOffers = hasOffers
                        )
                    )
                )
            }.onFailure { e ->
                logger.logError("CategoriesViewModel", e, "💥 Something went wrong while getting category info. 💥")
                emitLoadError(e)
            }
        }
    }

    companion object
}
