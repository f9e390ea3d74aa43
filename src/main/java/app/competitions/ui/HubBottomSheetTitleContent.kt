package app.competitions.ui

import androidx.compose.foundation.ScrollState as r_2
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues as T_2
import hub.RalteZoHubViewState

/**
 * Standalone scaffold variant with no member details and no dismiss callback. Only the error flag
 * is read from state.
 */
class HubBottomSheetTitleContent(
    private val paddingValues: T_2,
    private val state: RalteZoHubViewState,
    private val scaffoldState: r_2,
) {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        LoyaltyStandaloneScaffold(
            paddingValues = paddingValues,
            disableScroll = state.hasError,
            scrollState = scaffoldState,
            body = content,
        )
    }
}
