/*
 * Loads one category's details and offers flag, then publishes them for a categories screen.
 * onInit starts the fetch, and loadCategoryInfo writes the result into categoryInfoState and
 * titleState. categoryInfoState is combined with trolley totals into screenState. Failures go out
 * as one-off events instead. The offers flag is saved in SavedStateHandle, so it links one
 * successful load to the next fetch. getCategoryImage reads screenState directly, so it depends on
 * a load having already succeeded.
 */
package com.alrato.groceries.features.productcatalogue.categories.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import categorycontract.CategoriesViewModelContract

import categoryimage.CategoryImageSetupProvider

import categoryinfo.GetCategoryInfoAndOffers

import categorymodel.CategoriesEvent
import categorymodel.CategoryInfo

import categoryscreen.CategoriesScreenState
import categoryscreen.ViewStateProvider

import com.alrato.sdk.shared.exceptions.NetworkException

import contentstate.ContentState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import logging.Logger

import megamenu.MegaMenuEventTracker

import result.CacheResult

import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate

import trolley.GetTrolleyEstimatedItemTotals

/**
 * Toolbar actions are not implemented here; Kotlin class delegation forwards them all to
 * toolbarActionsAnalyticsDelegate.
 */
internal class CategoriesViewModel(
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val savedStateHandle: SavedStateHandle,
    private val viewStateProvider: ViewStateProvider,
    private val categoryImageSetupProvider: CategoryImageSetupProvider,
    private val getCategoryInfoAndOffers: GetCategoryInfoAndOffers,
    private val megaMenuEventTracker: MegaMenuEventTracker,
    private val logger: Logger,
    toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate
) : ViewModel(), CategoriesViewModelContract, ToolbarActions by toolbarActionsAnalyticsDelegate {

    /**
     * requireNotNull throws IllegalArgumentException if the argument is absent, so the view model
     * cannot be built without a category id.
     */
    private val categoryId: String = requireNotNull(savedStateHandle[CATEGORY_ID_ARG])
    /**
     * A missing flag counts as not deep-linked.
     */
    private val isDeepLink: Boolean = savedStateHandle[DEEP_LINK_FLAG_ARG] ?: false

    /**
     * Starts as Loading, so the screen shows loading until the first fetch finishes.
     */
    private val categoryInfoState = MutableStateFlow<ContentState<CategoryInfo>>(ContentState.Loading())

    override val titleState = MutableStateFlow<String?>(null)
    override val events = MutableSharedFlow<CategoriesEvent>()
    /**
     * Either source changing re-runs viewStateProvider.update. WhileSubscribed(5000) keeps the
     * upstream alive for 5 seconds after the last collector leaves.
     */
    override val screenState: StateFlow<CategoriesScreenState> =
        categoryInfoState
            .combine(getTrolleyEstimatedItemTotals().asStateFlow()) { contentState, trolleyTotals ->
                viewStateProvider.update(state = contentState, trolleyTotals = trolleyTotals)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = CategoriesScreenState(),
            )

    private val hasOffers
        get() = savedStateHandle.get<Boolean>(CATEGORY_HAS_OFFERS_ARG)

    // The offers flag is only saved after a successful load.
    private val hasNoOffers
        get() = hasOffers == null

    private fun emitErrorState(error: Throwable) {
        // Emitting needs a coroutine. With the default MutableSharedFlow (no replay, no buffer),
        // an event is dropped if nothing is collecting.
        viewModelScope.launch {
            events.emit(
                when {
                    // The deep-link case is checked first. For example, a NetworkException on a
                    // deep-linked category yields DeepLinkError, not NetworkError.
                    isDeepLink -> CategoriesEvent.DeepLinkError
                    error is NetworkException -> CategoriesEvent.NetworkError
                    else -> CategoriesEvent.GenericError
                }
            )
        }
    }

    private fun loadCategoryInfo() {
        viewModelScope.launch {
            // Loading is emitted only when no flag is saved, so a reload after success keeps
            // showing the previous content.
            if (hasNoOffers) categoryInfoState.emit(ContentState.Loading())

            // Passes the saved flag, which is null on the first fetch.
            when (val result = getCategoryInfoAndOffers.fetch(hasOffers, categoryId)) {
                is CacheResult.Success -> {
                    // This local hasOffers shadows the property of the same name.
                    val (category, hasOffers) = result.value
                    savedStateHandle[CATEGORY_HAS_OFFERS_ARG] = hasOffers
                    titleState.value = category.name
                    categoryInfoState.emit(ContentState.Success(CategoryInfo(category, hasOffers)))
                }

                is CacheResult.Failure -> {
                    logger.e(
                        tag = "CategoriesViewModel",
                        throwable = result.error,
                        message = "💥 Something went wrong while getting category info. 💥"
                    )
                    emitErrorState(
                        error = result.error
                    )
                }
            }
        }
    }

    /**
     * The fetch starts only when this is called, and each call launches another fetch.
     */
    override fun onInit() {
        loadCategoryInfo()
    }
    /**
     * The !! throws NullPointerException if screenState does not yet hold a category, so call this
     * only after a successful load.
     */
    override fun getCategoryImage(width: Int, height: Int) = screenState.value.category!!.let { category ->
        categoryImageSetupProvider(
            imageUrl = category.imageUrl,
            imageAltText = category.name,
            width = width,
            height = height,
            true,
        )
    }

    override fun onCategoryClicked(categoryName: String) {
        megaMenuEventTracker.track(
            MegaMenuEventTracker.CategoryClicked(categoryName)
        )
    }

    /**
     * Keys into SavedStateHandle; only CATEGORY_HAS_OFFERS_ARG is also written by this class.
     */
    internal companion object {
        const val CATEGORY_ID_ARG = "category_id"
        const val DEEP_LINK_FLAG_ARG = "is_deep_link_flag"
        const val CATEGORY_HAS_OFFERS_ARG = "category_has_offers"
    }
}
