/*
 * Supplies the search screen's trolley total as LiveData and forwards two toolbar actions to
 * analytics. The trolley source's CachedPrice flow is wrapped in PriceFlow, which converts each
 * value to a Price as it is collected. asLiveData then runs that collection in viewModelScope's
 * context.
 */
package search.trolleyprice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingCardListener
import app.analytics.events4.SearchBarClickedEvent
import app.cache.mapping.cachedToPrice
import app.featuretoggle.FeatureToggleHelper
import app.trolley.prices.TrolleyPriceSource
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.groceries.features.search.activities.SearchViewModel
import com.alrato.sdk.domain.core.product.Price
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

open class TrolleyPriceViewModel(
    private val searchBarClickedEventTracker: SearchBarClickedEvent,
    featureToggleHelper: FeatureToggleHelper,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
) :
    ViewModel(), SearchViewModel, OnboardingCardListener {

    /**
     * Read once at construction, so a later toggle change does not alter hasSearchFeatures.
     */
    private val featureEnabled = featureToggleHelper.isBottomNavigationEnabled

    private val totalPrice = PriceFlow(getTrolleyEstimatedItemTotals.priceFlow())
        .asLiveData(viewModelScope.coroutineContext)

    override val priceData: LiveData<Price> = totalPrice

    override val hasSearchFeatures: Boolean = featureEnabled

    override fun onGoToOnboardingClick() {
        toolbarActionsAnalyticsDelegate.onGoToOnboardingClick()
    }

    /**
     * Resetting the search only records a search-bar click event; no search state is touched here.
     */
    override fun resetSearch() {
        searchBarClickedEventTracker.track()
    }

    // Maps each cached trolley total to a domain price.
    class PriceFlow(private val flow: Flow<CachedPrice>) : Flow<Price> {

        override suspend fun collect(collector: FlowCollector<Price>) {
            // Collection is lazy: the upstream flow starts only when this flow is collected, and
            // PriceCollector converts each emitted CachedPrice.
            flow.collect(PriceCollector(collector))
        }

        class PriceCollector(private val collector: FlowCollector<Price>) : FlowCollector<CachedPrice> {
            override suspend fun emit(value: CachedPrice) {
                collector.emit(value.cachedToPrice())
            }
        }
    }
}
