/*
 * Resolves one category from the taxonomy and keeps a Compose view state that pairs it with the
 * trolley's estimated total and the offers flag. The category id, deep-link flag and offers flag
 * come from saved state. onReset starts both the taxonomy lookup that fills selectedCategory and
 * the combined flow that rebuilds viewState, and a failed lookup is reported through eventLiveData
 * as an error type chosen by the deep-link flag.
 */
package com.alrato.groceries.features.category.activities.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.category.activities.CategoriesStore
import com.alrato.groceries.shared.models.category.UiCategory
import logger.Logger
import price.FormattedPrice
import megamenu.MegaMenuEventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewstate.CategoryViewState
import taxonomy.GetTaxonomyOrDefaultToGroceries
import categories.CategoryErrorType
import categories.CategoryTreeUtils
import trolley.GetTrolleyEstimatedItemTotals
import logging.LogHelper
import mapper.CategoryMapper
import categoryimage.CategoryImage
import categoryimage.CategoryImageSetupProvider

class CategoriesActivityViewModel(
    savedStateHandle: SavedStateHandle,
    private val getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val getTaxonomyOrDefaultToGroceries: GetTaxonomyOrDefaultToGroceries,
    private val categoryImageSetupProvider: CategoryImageSetupProvider,
    private val megaMenuEventTracker: MegaMenuEventTracker,
) : ViewModel(), CategoriesStore, LogHelper by Logger("CategoriesViewModel") {

    /**
     * A missing category id makes requireNotNull throw, so the view model cannot be created
     * without one; the two flags below fall back to false when absent.
     */
    private val categoryId: String = requireNotNull(savedStateHandle[ARG_CATEGORY_ID])
    private val isDeepLink: Boolean = savedStateHandle[ARG_IS_DEEP_LINK] ?: false
    private val hasOffers: Boolean = savedStateHandle[ARG_CATEGORY_HAS_OFFER] ?: false

    override val eventLiveData = MutableLiveData<CategoryErrorType?>()
    override val selectedCategory: MutableStateFlow<UiCategory?> = MutableStateFlow(null)
    override val viewState: MutableState<CategoryViewState> = mutableStateOf(CategoryViewState())

    private var lookupJob: Job? = null
    private var viewStateJob: Job? = null

    override fun categoryImage(width: Int, height: Int): CategoryImage {
        // The !! makes this throw until the view state holds a category, so it is only usable
        // after onReset has resolved one.
        val category = viewState.value.category!!
        return categoryImageSetupProvider.create(
            id = category.id,
            name = category.linkUrlSegment,
            width = width,
            height = height,
            logCategoryImage = true,
        )
    }

    override fun onReset() {
        // Cancelling the earlier jobs first lets onReset be called again without an older lookup
        // or flow overwriting the newer state.
        lookupJob?.cancel()
        lookupJob = viewModelScope.launch {
            val taxonomy = getTaxonomyOrDefaultToGroceries.getTaxonomy(categoryId = categoryId)
            when (taxonomy) {
                null -> showError()
                else -> {
                    val category = findCategory(CategoryMapper.map(taxonomy), categoryId)
                    // An unmatched id reports an error but still falls through, so
                    // selectedCategory is set to null in that case.
                    if (category == null) {
                        showError()
                    }
                    selectedCategory.value = category
                }
            }
        }

        viewStateJob?.cancel()
        // combine emits only after both sources have produced a value, then again whenever either
        // changes; selectedCategory starts at null, so the first state carries no category until
        // the lookup finishes.
        viewStateJob = combine(
            selectedCategory,
            i_2.o(getTrolleyEstimatedItemTotals.estimatedTotals),
        ) { selectedCategory, estimatedTotal ->
            CategoryViewState(
                selectedCategory,
                FormattedPrice(estimatedTotal),
                hasOffers,
            )
        }
            .onEach {
                viewState.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Walk through the tree of categories and return the category that matches the given [categoryId]
     */
    private fun findCategory(rootCategory: UiCategory, categoryId: String) =
        CategoryTreeUtils.find(rootCategory.childCategories, categoryId)
            ?: CategoryTreeUtils.findOrDefault(rootCategory.childCategories, categoryId)

    private fun showError() {
        // For example, a deep-linked screen whose category cannot be resolved gets
        // DEEP_LINK_ERROR, while the same failure reached without the deep-link flag gets
        // GENERIC_ERROR.
        eventLiveData.value = if (isDeepLink) {
            CategoryErrorType.DEEP_LINK_ERROR
        } else {
            CategoryErrorType.GENERIC_ERROR
        }
    }

    override fun onCategorySelected(categoryName: String) {
        megaMenuEventTracker.track(MegaMenuEventTracker.CategorySelectedEvent(categoryName))
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_IS_DEEP_LINK = "is_deep_link_flag"
        private const val ARG_CATEGORY_HAS_OFFER = "CATEGORY_HAS_OFFERS_EXTRA_KEY"
    }
}
