/*
 * Hosts the membership-benefits screen for users without a membership and wires its join and
 * link-card buttons to navigation callbacks. It watches the hub view state and sends the user to
 * loading when there is an error, when they are not authenticated or when they are already a
 * member. While it is shown, it switches the hub theme to dark and makes the navigation bar
 * transparent. When it leaves composition, it sets the theme back to light.
 */
package app.loyalty.nomembership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.flippable.MembershipBenefitsScreen
import app.hub.HubViewState
import app.hub.Theme2 as Theme
import app.loyalty.presentation.PreselectedMembershipAddress
import app.resources3.StringIds
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults

@Composable
internal fun NoMembershipRoute(
    viewState: HubViewState,
    navigateToLoading: () -> Unit,
    setTheme: (Theme) -> Unit,
    navigateToLinkCard: (PreselectedMembershipAddress) -> Unit,
    navigateToJoin: (PreselectedMembershipAddress) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Keyed on viewState, so this check runs again for each new state and may call
    // navigateToLoading more than once.
    LaunchedEffect(viewState) { if (viewState.error != null || !viewState.isAuthenticated || viewState.isMember) navigateToLoading() }
    // Fires on every resume, so returning to this screen logs another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.LoyaltyCardLinkOrJoin) }
    // Runs once for each entry into composition; onDispose always sets LIGHT rather than the theme
    // that was active before.
    DisposableEffect(Unit) {
        setTheme(Theme.DARK)
        onDispose { setTheme(Theme.LIGHT) }
    }

    AlratoTheme(isDark = true) {
        val systemBarsStyler = rememberSystemBarsStyler()
        // SideEffect runs after each successful composition, so the transparent bar colour is
        // applied again every time.
        SideEffect {
            systemBarsStyler.setNavigationBarColorDefaults(color = Color.Transparent)
        }

        MembershipBenefitsScreen(
            showToolbar = false,
            primaryButtonText = StringIds.no_membership_join,
            secondaryButtonText = StringIds.no_membership_link,
            onPrimaryButtonClick = navigateToJoin,
            onSecondaryButtonClick = navigateToLinkCard,
        )
    }
}
