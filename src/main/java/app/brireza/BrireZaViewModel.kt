/*
 * Backs a promotion search. The promotion id, type and display flags are read once from saved
 * state and feature toggles. The query lives in one MutableStateFlow, which setSearchKey,
 * saveFilterData and updateSortBy replace and observeResults exposes wrapped in Optional.
 */
package app.brireza

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import melbelio.FilterSortViewModel
import app.featuretoggle.FeatureToggleHelper
import app.promotion.PromotionHelper
import app.utils.Optional
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams.PromotionParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

public class BrireZaViewModel(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val promotionHelper: PromotionHelper,
    private val pageSize: Int,
) : FilterSortViewModel(), BrireZa {
    /**
     * Construction throws IllegalArgumentException when the saved state holds no promotion_id.
     */
    private val promotionId: String = requireNotNull(savedStateHandle["promotion_id"])
    /**
     * When fromName returns null for the stored or missing type name, the type falls back to
     * GENERIC.
     */
    private val promotionType: CachedPromotionType = CachedPromotionType.fromName(savedStateHandle["promotion_type"] ?: "") ?: CachedPromotionType.GENERIC
    private val isForgottenFavourites: Boolean = savedStateHandle["is_forgotten_favourites_flow"] ?: false
    private val isSimplifiedVersion: Boolean = savedStateHandle["is_simplified_version"] ?: false
    private val isPromotionEnabled: Boolean = featureToggleHelper.isWinePromotionEnabled
    private val isFeatureEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled
    /**
     * Holds the current query, and every setter below writes here.
     */
    private val searchParams = MutableStateFlow(
        PromotionParams(
            excludeHfss = savedStateHandle["exclude_hfss"] ?: false,
            promotionId = savedStateHandle["promotion_id"]!!,
            size = pageSize,
        ),
    )

    /**
     * Starts as Optional.empty and then emits each parameter value wrapped in Optional. The
     * upstream mapping runs only while observeResults has subscribers.
     */
    private val results = searchParams
        .map { Optional.of(it) }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = Optional.empty())

    /**
     * Clears the inherited sort and filter selections, so a new promotion starts unsorted and
     * unfiltered.
     */
    private fun resetFilters() {
        selectedSort = null
        filterData = FilterData()
    }

    private var _searchParams: PromotionParams
        get() = searchParams.value
        /**
         * A value equal to the current one is not re-emitted, since StateFlow drops equal updates.
         */
        private set(value) {
            searchParams.update { value }
        }

    override fun isPromotionEnabled(): Boolean = isPromotionEnabled

    override fun isPromotionAvailable(): Boolean = promotionHelper.isAvailable(getPromotionId(), getPromotionType(), isPromotionEnabled())

    override fun observeResults(): StateFlow<Optional<PromotionParams>> = results

    public fun getPromotionType(): CachedPromotionType = promotionType

    override fun isFeatureEnabled(): Boolean = isFeatureEnabled

    override fun isForgottenFavourites(): Boolean = isForgottenFavourites

    /**
     * Switching promotion keeps only excludeHfss and the page size. Filter tags, sort and any
     * other fields go back to the PromotionParams constructor defaults.
     */
    override fun setSearchKey(id: String) {
        resetFilters()
        _searchParams = PromotionParams(
            excludeHfss = _searchParams.excludeHfss, promotionId = id, size = pageSize,
        )
    }

    /**
     * Only the applied tags taken from the filter data reach the query, and the other parameters
     * stay as they are.
     */
    override fun saveFilterData(filterData: FilterData) {
        _searchParams = _searchParams.copy(filterTags = filterData.collectAppliedTags())
    }

    override fun getPromotionId(): String = promotionId

    override fun isSimplifiedVersion(): Boolean = isSimplifiedVersion

    /**
     * A null sortBy is stored as given, which clears any chosen sort.
     */
    override fun updateSortBy(sortBy: SortBy?) {
        _searchParams = _searchParams.copy(sortBy = sortBy)
    }
}
