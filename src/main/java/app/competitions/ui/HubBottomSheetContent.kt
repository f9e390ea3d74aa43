/*
 * Composable wrapper that places the given content inside LoyaltyPplScaffold, passing it the
 * member's name and membership number from the hub view state, plus the caller's padding and
 * scroll state.
 */
package app.competitions.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import hub.RalteZoHubViewState

class HubBottomSheetContent(
    private val state: RalteZoHubViewState,
    private val paddingValues: PaddingValues,
    private val scaffoldState: ScrollState,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Scrolling is turned off while the state has an error, and tapping the membership number
        // runs onDismiss.
        LoyaltyPplScaffold(
            paddingValues = paddingValues,
            memberName = state.memberName,
            membershipNumber = state.membershipNumber,
            disableScroll = state.hasError,
            scrollState = scaffoldState,
            onMembershipNumberClick = onDismiss,
            body = content,
        )
    }
}
