/*
 * Wraps the given content in LoyaltyStandaloneScaffold with the caller's padding and scroll state,
 * and passes no member name or number.
 */
package app.competitions.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import hub.RalteZoHubViewState

class HubBottomSheetTitleContent(
    private val paddingValues: PaddingValues,
    private val state: RalteZoHubViewState,
    private val scaffoldState: ScrollState,
) {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Scrolling is turned off whenever the hub state reports an error.
        LoyaltyStandaloneScaffold(
            paddingValues = paddingValues,
            disableScroll = state.hasError,
            scrollState = scaffoldState,
            body = content,
        )
    }
}
