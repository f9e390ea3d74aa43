/*
 * Shows a full-screen network error page under the hub toolbar and, each time the hub view state
 * changes, decides whether to leave it. A signed-out state always goes to the unauthenticated
 * screen. A signed-in state with no error goes to the member-only screen or to membership
 * registration. A signed-in state that still has an error stays on this page, where the retry
 * button, when shown, calls onRetry.
 */
package error

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.alrato.ui.utils.StringContent
import app.hub.HubViewState
import designsystem.R
import app.resources3.StringIds
import shared.NetworkErrorScreen
import ui.shared.Toolbar
import app.typography.ColorTokens

@Composable
fun FullscreenErrorRoute(
    viewState: HubViewState,
    showRetryButton: Boolean,
    onRetry: () -> Unit,
    navigateToMemberOnlyScreen: () -> Unit,
    navigateToMembershipRegistration: () -> Unit,
    navigateToUnauthenticatedScreen: () -> Unit
) {
    // Navigate away based on authentication and membership state
    LaunchedEffect(viewState) {
        // Authentication is checked before the error, so a signed-out user is sent away even while
        // an error is set.
        when {
            !viewState.isAuthenticated -> navigateToUnauthenticatedScreen()
            // The two membership branches cover both values, so exactly one navigation runs once
            // the error is cleared; while an error is set, none runs.
            viewState.error == null -> when {
                viewState.isMember -> navigateToMemberOnlyScreen()
                !viewState.isMember -> navigateToMembershipRegistration()
            }
        }
    }
    // The toolbar has no navigation icon and a no-op action, so it only shows the title; its
    // insets padding keeps it clear of the status bar.
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(StringIds.hub_title),
                navigationIconRes = null,
                navigationIconDescriptionRes = StringIds.acc_navigate_up,
                navigationAction = {},
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation,
            )
        },
        content = {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(it),
                color = ColorTokens.colorBUpper
            ) {
                // The Surface around it takes the Scaffold's inner padding, so this content starts
                // below the toolbar.
                NetworkErrorScreen(
                    modifier = Modifier.fillMaxWidth(),
                    showRetryButton = showRetryButton,
                    onRetry = onRetry
                )
            }
        }
    )
}
