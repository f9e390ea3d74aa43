/*
 * Shows the signed-out membership benefits screen and routes the user when the hub state changes.
 * Each new HubViewState asks the navigator to show an error, reload, or open the hub or
 * no-membership screen. The screen forces the dark theme and a transparent navigation bar. The
 * opened flag links the sign-in and register buttons to the next resume, which triggers a reload.
 */
package app.loyalty.nomembership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.flippable.MembershipBenefitsScreen
import app.hub.HubViewState
import app.hub.Theme2 as Theme
import app.resources3.StringIds
import theme.AppTheme
import pellazo.LoyaltyHubNavigator
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults

@Composable
fun SignedOutRoute(
    viewState: HubViewState,
    hubNavigator: LoyaltyHubNavigator,
    navigateToSignIn: () -> Unit,
    navigateToRegister: () -> Unit,
    setTheme: (Theme) -> Unit
) {
    // Keyed on viewState, so this runs again for every new state object.
    LaunchedEffect(viewState) {
        if (viewState.error != null) {
            when {
                // With an error, only authenticated users see the error screen, and
                // unauthenticated users get a reload instead.
                viewState.isAuthenticated -> hubNavigator.showError(viewState.error!!.isNetworkError)
                else -> hubNavigator.showLoading()
            }
        } else {
            when {
                viewState.isMember -> hubNavigator.navigateToHub()
                // When there is no error and the user is not authenticated, neither branch matches
                // and the user stays on this screen.
                viewState.isAuthenticated && !viewState.isMember -> hubNavigator.navigateToNoMembership()
            }
        }
    }
    // Set when the sign-in or registration flow is started, so the hub reloads on return
    var opened by remember { mutableStateOf(false) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (opened) {
            // The flag is cleared before reloading, so later resumes without a new button click do
            // nothing.
            opened = false
            hubNavigator.showLoading()
        }
    }

    // The Unit key sets the theme once, when the route first enters composition.
    LaunchedEffect(Unit) {
        setTheme(Theme.DARK)
    }

    AppTheme(isDark = true) {
        val systemBarsStyler = rememberSystemBarsStyler()
        // SideEffect applies the bar colour again after every successful recomposition.
        SideEffect {
            systemBarsStyler.setNavigationBarColorDefaults(Color.Transparent, false)
        }
        MembershipBenefitsScreen(
            showToolbar = false,
            primaryButtonText = StringIds.raltezo_hub_sign_in,
            secondaryButtonText = StringIds.raltezo_hub_create_account,
            onPrimaryButtonClick = {
                opened = true
                navigateToSignIn()
            },
            onSecondaryButtonClick = {
                opened = true
                navigateToRegister()
            }
        )
    }
}
