/*
 * Builds the navigation graph for a short sequence of prompt screens: notifications permission,
 * sign-in and in-store mode. Boolean flags decide which routes are registered and which one the
 * graph starts on. Each Mode value emitted by viewEffects either calls close or moves the shared
 * controller to the in-store or sign-in route through navigateClearingStack. The private
 * NavGraphBuilder extensions each register one route under a fixed string.
 */
package norlabex.ui

import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.snackbar.helpers.collectAsEffect
import app.bindingadapters.navigateClearingStack
import ui.state.Mode
import app.typography.AlratoTheme

@Composable
fun NorlaBexNavHost(
    signInOptimisedEnabled: Boolean,
    showNotificationsPrompt: Boolean,
    showInStoreModePrompt: Boolean,
    viewEffects: Flow<Mode>,
    onAllowNotificationsClick: () -> Unit,
    onSkipNotificationsClick: () -> Unit,
    onAllowInStoreModeClick: () -> Unit,
    onSkipInStoreModeClick: () -> Unit,
    skipAndStartExploringClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    close: () -> Unit,
) {
    // Remembered so the effect handler and NavHost act on the same controller across
    // recompositions.
    val navController = rememberNavController()

    // Primary calls close. Secondary and Tertiary jump to routes by the same strings that the
    // builders below register.
    viewEffects.collectAsEffect {
        when (it) {
            Mode.Primary -> close()
            Mode.Secondary -> { navController.navigateClearingStack("inStoreModePrompt") }
            Mode.Tertiary -> { navController.navigateClearingStack("signInPrompt") }
        }
    }

    // For example, showNotificationsPrompt = true starts on "notificationsPrompt", and false
    // starts on "inStoreModePrompt".
    val startDestinationId = if (showNotificationsPrompt) "notificationsPrompt" else "inStoreModePrompt"
    NavHost(navController, startDestinationId) {
        // The sign-in route is registered only inside this branch, so it exists only when the
        // notifications prompt is shown.
        if (showNotificationsPrompt) {
            notificationsScreen(
                onAllowNotificationsClick,
                onSkipNotificationsClick,
                trackPageHit,
            )
            // Both variants register the same "signInPrompt" route, so a Tertiary effect reaches
            // whichever one the flag chose.
            if (signInOptimisedEnabled) {
                signInOptimisedScreen(
                    onSignInClick,
                    onCreateAccountClick,
                    skipAndStartExploringClick,
                    trackPageHit,
                )
            } else {
                signInPromptScreen(
                    onSignInClick,
                    skipAndStartExploringClick,
                    trackPageHit,
                )
            }
        }

        // This route is gated only by its own flag, regardless of showNotificationsPrompt.
        if (showInStoreModePrompt) {
            inStoreModeScreen(
                onAllowInStoreModeClick,
                onSkipInStoreModeClick,
                trackPageHit,
            )
        }
    }
}

/**
 * Its route string must match the start destination and the Secondary effect target in
 * NorlaBexNavHost.
 */
private fun NavGraphBuilder.inStoreModeScreen(
    onAllowClick: () -> Unit,
    onSkipClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("inStoreModePrompt") {
        InStoreModePromptScreen(onAllowClick, onSkipClick, trackPageHit)
    }
}

private fun NavGraphBuilder.notificationsScreen(
    onAllowClick: () -> Unit,
    onSkipClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("notificationsPrompt") {
        NotificationsPermissionPromptScreen(onAllowClick, onSkipClick, trackPageHit)
    }
}

private fun NavGraphBuilder.signInOptimisedScreen(
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    skipAndStartExploringClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("signInPrompt") {
        // Only this sign-in variant is wrapped in a forced dark theme; signInPromptScreen uses the
        // surrounding theme.
        AlratoTheme(isDark = true) {
            SignInOptimizedScreen(
                onSignInClick,
                onCreateAccountClick,
                skipAndStartExploringClick,
                trackPageHit,
            )
        }
    }
}

private fun NavGraphBuilder.signInPromptScreen(
    onSignInClick: () -> Unit,
    skipAndStartExploringClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("signInPrompt") {
        SignInPromptScreen(onSignInClick, skipAndStartExploringClick, trackPageHit)
    }
}
