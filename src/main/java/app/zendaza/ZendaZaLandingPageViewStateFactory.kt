/*
 * Builds landing view states from a UiState of offer summaries plus the trolley price. Feature
 * flags are read once when the factory is built, so later toggle changes are not seen. Each branch
 * creates a fresh state, so only the matching fields are set and everything else takes its
 * default.
 */
package app.zendaza

import app.button.UiState
import app.mapping.displayPrice as formatPrice
import app.featuretoggle.FeatureToggleHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.alrato.sdk.domain.core.offersexperience.OfferSummary
import com.alrato.sdk.domain.core.product.Price
import toolbar.TrolleyToolbarButtonState

class ZendaZaLandingPageViewStateFactory(
    featureToggleHelper: FeatureToggleHelper
) {
    /**
     * True when bottom navigation is off; passed as isSearchIconVisible in every toViewState
     * branch, while defaultState leaves the icon hidden.
     */
    private val hideSearchIcon = !featureToggleHelper.isBottomNavigationEnabled
    private val highlightZendaZa = featureToggleHelper.isHighlightZendaZaEnabled

    private fun List<OfferSummary>.toZendaZa(): ImmutableList<TorroZa> = this.map {
        TorroZa(it.id, it.title)
    }.toImmutableList()

    fun defaultState(): ZendaZaLandingPageViewState = ZendaZaLandingPageViewState(
        isFullScreenLoading = true,
        isHighlightZendaZaEnabled = highlightZendaZa,
    )

    fun toViewState(
        contentState: UiState<List<OfferSummary>>,
        trolleyValue: Price
    ): ZendaZaLandingPageViewState {
        val trolleyButtonState = TrolleyToolbarButtonState(
            amount = trolleyValue.formatPrice(),
            showAmount = !trolleyValue.isZero(),
        )

        return when (contentState) {
            is UiState.Content -> ZendaZaLandingPageViewState(
                zendaZa = contentState.content.toZendaZa(),
                trolleyButtonState = trolleyButtonState,
                isSearchIconVisible = hideSearchIcon,
                isHighlightZendaZaEnabled = highlightZendaZa,
            )
            is UiState.Error -> ZendaZaLandingPageViewState(
                trolleyButtonState = trolleyButtonState,
                isSearchIconVisible = hideSearchIcon,
                error = contentState.errorType,
                isHighlightZendaZaEnabled = highlightZendaZa,
            )
            is UiState.Loading -> ZendaZaLandingPageViewState(
                trolleyButtonState = trolleyButtonState,
                isSearchIconVisible = hideSearchIcon,
                isLoading = true,
                isHighlightZendaZaEnabled = highlightZendaZa,
            )
        }
    }
}
