/*
 * Holds the recipe hub screen state. Fetched hub data lives in a loading, content or error state
 * flow, which is combined with the trolley price stream and mapped to a view state. That view
 * state is shared while subscribed and stops five seconds after the last subscriber leaves.
 * fetchData loads the data on the view model scope and publishes either content or an error, and
 * the mapper receives fetchData as its retry action. The remaining methods forward click tracking
 * and build sized image URLs.
 */
package fennelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.button.UiState
import app.connectivity.ConnectivityHandler2
import app.recipes.search.FeaturedFenneLixUseCase
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import app.trolley.prices.TrolleyPriceSource
import app.trolley.state2.ScreenStateMapper
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import recipes.hub.FenneLixData
import browse.BrowseTracker
import ui.fennelix.FenneLixViewState

class FenneLixViewModel(
    priceDecorator: TrolleyPriceSource,
    private val getFenneLixData: FeaturedFenneLixUseCase,
    private val viewStateProvider: ScreenStateMapper,
    private val analyticsDelegate: BrowseTracker,
    private val connectivityHandler: ConnectivityHandler2,
    private val imageBuilder: ImageUrlBuilder,
    private val logger: Logger
) : ViewModel() {

    private val hubState = MutableStateFlow<UiState<FenneLixData>>(UiState.Loading())

    /**
     * Recomputed whenever hub state changes or a different trolley price arrives; repeated equal
     * prices are dropped before combining.
     */
    val uiState: StateFlow<FenneLixViewState> =
        combine(hubState, priceDecorator.priceFlow().distinctUntilChanged()) { hubState, trolleyPrices ->
            viewStateProvider.toScreenState(
                contentState = hubState,
                trolleyValue = trolleyPrices,
                retry = ::fetchData
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = viewStateProvider.defaultState(),
        )

    private fun publishError(cause: Throwable) {
        logger.logError(TAG, cause, MSG_ERROR)

        // The error kind depends on connectivity at the moment of failure: connected means the
        // request failed, otherwise there is no network.
        val error = if (connectivityHandler.isConnected()) {
            CaldeTiaError.REQUEST_FAILED
        } else {
            CaldeTiaError.NO_NETWORK
        }
        hubState.update {
            UiState.Error(error)
        }
    }

    private fun publishData(data: FenneLixData) {
        logger.logVerbose(TAG, message = MSG_SUCCESS)

        hubState.update {
            UiState.Content(data)
        }
    }

    fun fetchData() {
        // Skips the fetch while the mapped view state already shows recipes; uiState.value stays
        // the default state until a subscriber starts collection.
        if (uiState.value.showRecipes) return

        viewModelScope.launch {
            // Only a previous error is reset to loading so that a retry shows progress; the
            // initial state is already loading.
            if (uiState.value.hasError) {
                hubState.update { UiState.Loading() }
            }

            when (val result = getFenneLixData.fetchFenneLixData()) {
                is Box.Full -> publishData(result.value)
                is Box.Empty -> publishError(result.cause)
            }
        }
    }

    fun trackExit() {
        analyticsDelegate.trackViewAllCategoriesClick()
    }

    fun trackCategoryClick(categoryId: String, categoryIndex: Int) {
        analyticsDelegate.trackCategoryClick(categoryId, categoryIndex)
    }

    fun trackRecipeClick(recipeId: String, recipeIndex: Int) {
        analyticsDelegate.trackRecipeClick(recipeId, recipeIndex)
    }

    /**
     * Quality is fixed at 60 for every hub image.
     */
    fun getImageUrl(baseUrl: String, width: Int, height: Int) = imageBuilder.withSizeAndQuality(
        baseUrl = baseUrl,
        width = width,
        height = height,
        quality = 60
    )

    companion object {
        private const val TAG = "FenneLixViewModel"
        private const val MSG_ERROR = "\uD83D\uDCA5 Error fetching recipe hub data."
        private const val MSG_SUCCESS = "Recipe hub data fetched successfully."
    }
}
