/*
 * Shows a centered progress indicator while MembershipViewModel loads membership data, then hands
 * control to the hub navigator based on the resulting state. The public route binds navigator
 * method references to plain callbacks, so the private screen works with lambdas instead of the
 * navigator itself. Loading starts on each lifecycle start, and every state emitted on
 * membershipState leads to exactly one navigation or error callback.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.alrato.sdk.shared.exceptions.NetworkException
import verification.VerificationState
import app.snackbar.helpers.collectAsEffect
import androidx.lifecycle.compose.LifecycleEventEffect
import app.membership.MembershipViewModel
import pellazo.LoyaltyHubNavigator
import app.progress.CircularProgressIndicator as LoadingIndicator
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import app.typography.ColorTokens

/**
 * Wraps the screen in a Scaffold tagged membershipLoading for tests, with a full-size surface
 * padded by the scaffold's content padding.
 */
@Composable
fun MembershipLoadingRoute(hubNavigator: LoyaltyHubNavigator) {
    Scaffold(
        modifier = Modifier.testTag("membershipLoading")
    ) { padding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            color = ColorTokens.surface
        ) {
            MembershipLoadingScreen(
                navigateToHub = hubNavigator::navigateToHub,
                navigateToNoMembership = hubNavigator::navigateToNoMembership,
                showError = hubNavigator::showError,
                navigateToSignedOut = hubNavigator::navigateToSignedOut
            )
        }
    }
}


@Composable
private fun MembershipLoadingScreen(
    navigateToHub: () -> Unit,
    navigateToNoMembership: () -> Unit,
    showError: (isNetworkException: Boolean) -> Unit,
    navigateToSignedOut: () -> Unit,
    viewModel: MembershipViewModel = hiltViewModel(),
) {
    val systemBarsStyler = rememberSystemBarsStyler()
    // Runs after every successful recomposition, so the transparent navigation bar with dark icons
    // is applied again each time.
    SideEffect {
        systemBarsStyler.setNavigationBarColorDefaults(color = Color.Transparent, darkIcons = true)
    }
    // Fires on every ON_START, so membership is reloaded each time the screen returns to the
    // foreground, not only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.loadMembership()
    }
    // Each state is handled as an effect that calls exactly one callback; showError receives true
    // only when the error's cause is a NetworkException.
    viewModel.membershipState.collectAsEffect { effect ->
        when (effect) {
            is VerificationState.Verified -> navigateToSignedOut()
            is VerificationState.NotVerified -> navigateToHub()
            is VerificationState.Verifying -> navigateToNoMembership()
            is VerificationState.VerificationError -> showError(effect.cause is NetworkException)
        }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}
