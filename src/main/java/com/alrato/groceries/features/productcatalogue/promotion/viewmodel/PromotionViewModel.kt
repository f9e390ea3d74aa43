/*
 * Holds the product search parameters for a promotion screen and publishes them to the UI. The
 * starting values come from the saved navigation arguments. setSortBy, applyFilters and
 * selectPromotion each replace the single paramsState value, and uiState re-exposes that flow
 * wrapped in Optional. selectPromotion also resets sort and filter state through the base class
 * before it swaps in a fresh promotion, keeping only the exclusion flag.
 */
package com.alrato.groceries.features.productcatalogue.promotion.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.shared.viewmodels.model.FilterData
import mp0.PromotionHelper
import u80.BaseViewModel
import u10.PromotionContract
import com.alrato.sdk.services.search.client.model.response.SortBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import im.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import on.FeatureToggleHelper
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

class PromotionViewModel(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val promotionHelper: PromotionHelper,
    private val pageSize: Int,
) : BaseViewModel(featureToggleHelper),
    PromotionContract {

    /**
     * Throws IllegalArgumentException at construction if the promotion_id argument is missing.
     * This stays the id first opened, even after selectPromotion changes paramsState.
     */
    private val promotionId: String = requireNotNull(savedStateHandle.get<String>("promotion_id"))
    private val forgottenFavourites: Boolean = savedStateHandle.get<Boolean?>("is_forgotten_favourites_flow") ?: false
    private val simplifiedVersion: Boolean = savedStateHandle.get<Boolean?>("is_simplified_version") ?: false
    /**
     * Read once, so a toggle change after construction does not affect page sizing.
     */
    private val featureEnabled: Boolean = featureToggleHelper.isPaginationEnabled()

    /**
     * Single source of truth for the query. With the toggle on and pageSize 20 the request carries
     * 20; with it off it carries null.
     */
    private val paramsState: MutableStateFlow<ProductsParams.Promotion> = MutableStateFlow(
        ProductsParams.Promotion(
            promotionId = savedStateHandle.get<String>("promotion_id")!!,
            shouldExclude = savedStateHandle.get<Boolean>("exclude_hfss") ?: false,
            pageSize = if (featureEnabled) pageSize else null,
        ),
    )

    /**
     * Collects paramsState only while something subscribes. Until the first value arrives,
     * subscribers see Optional.empty().
     */
    private val uiState: StateFlow<Optional<ProductsParams.Promotion>> =
        PromotionStateFlow(paramsState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Optional.empty(),
            )

    private val currentParams: ProductsParams.Promotion
        get() = paramsState.value

    private fun resetFilters() {
        updateSortBy(null)
        updateFilterData(FilterData())
    }

    /**
     * MutableStateFlow drops a value equal to the current one, so re-applying identical params
     * triggers no new emission.
     */
    private fun updateParams(params: ProductsParams.Promotion) {
        paramsState.update { params }
    }

    override fun setSortBy(sortBy: SortBy?) {
        updateParams(
            params = currentParams.copy(
                sortBy = sortBy,
            ),
        )
    }

    override fun getUiState(): StateFlow<Optional<ProductsParams.Promotion>> = uiState

    override fun getPromotionId(): String = promotionId

    override fun isAvailable(): Boolean =
        promotionHelper.isPromotionAvailable(currentParams.promotionData)

    /**
     * Builds new params instead of copying, so the previous sortBy and filters are not carried
     * over. Only shouldExclude survives from the old promotion.
     */
    override fun selectPromotion(id: String) {
        resetFilters()
        updateParams(
            params = ProductsParams.Promotion(
                promotionId = id,
                shouldExclude = currentParams.shouldExclude,
                pageSize = if (featureEnabled) pageSize else null,
            ),
        )
    }

    /**
     * Only the filters list is taken from filterData; sortBy and the promotion stay as they are.
     */
    override fun applyFilters(filterData: FilterData) {
        updateParams(
            params = currentParams.copy(
                filters = filterData.filters,
            ),
        )
    }

    override fun isForgottenFavourites(): Boolean = forgottenFavourites

    override fun isSimplifiedVersion(): Boolean = simplifiedVersion

    // Wraps every emitted params value in an Optional
    private class PromotionStateFlow(
        private val source: Flow<ProductsParams.Promotion>,
    ) : Flow<Optional<ProductsParams.Promotion>> {
        /**
         * Each upstream value is forwarded in order through PromotionStateCollector, one Optional
         * per value, with none dropped or added.
         */
        override suspend fun collect(collector: FlowCollector<Optional<ProductsParams.Promotion>>) {
            source.collect(PromotionStateCollector(collector))
        }

        private class PromotionStateCollector(
            private val collector: FlowCollector<Optional<ProductsParams.Promotion>>,
        ) : FlowCollector<ProductsParams.Promotion> {
            override suspend fun emit(value: ProductsParams.Promotion) {
                collector.emit(Optional.of(value))
            }
        }
    }
}
