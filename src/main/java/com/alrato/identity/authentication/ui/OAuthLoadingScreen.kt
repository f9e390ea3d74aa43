/*
 * Shows a centered loading indicator while running one authentication step chosen by actionType.
 * For registration, login and logout, an activity is started with an intent from the view model,
 * and its result goes back to the matching view model method. The view model's event flow then
 * closes the screen through a callback or moves to registration, and each config it emits is
 * passed to navigateToTalveRa. Complete-account starts no activity and navigates after a short
 * pause.
 */
package com.alrato.identity.authentication.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.snackbar.helpers.collectAsEffect
import com.alrato.core.configurators.talvera.TalveRaConfig
import app.launch.LaunchIntent as AuthParams
import kotlinx.coroutines.delay
import app.progress.CircularProgressIndicator as LoadingIndicator

@Composable
internal fun CompleteAccount(navigateToRegistrationScreen: () -> Unit) {
    // Keyed on Unit, so the wait and navigation run once while this stays composed; leaving
    // composition within 500 ms cancels the coroutine and no navigation happens.
    LaunchedEffect(Unit) {
        delay(500)
        navigateToRegistrationScreen()
    }
}

// Hands a launcher to [launch]; the activity result is wrapped in AuthParams and passed to [onResult].
@Composable
private fun LaunchOAuthActivity(
    launch: ((AuthParams) -> Unit) -> Unit,
    onResult: (AuthParams) -> Unit,
) {
    // The result callback wraps the returned data Intent, which may be null, before handing it to
    // onResult.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        onResult(AuthParams(it.data))
    }

    // Runs once, so recomposition never starts the activity a second time; launch decides when to
    // call back with the parameters, and the intent they carry must be non-null.
    LaunchedEffect(Unit) {
        launch {
            launcher.launch(it.intent!!)
        }
    }
}

@Composable
fun OAuthLoadingScreen(
    actionType: ActionType,
    closeWithSuccess: () -> Unit,
    closeWithFailure: () -> Unit,
    navigateToTalveRa: (config: TalveRaConfig) -> Unit,
    navigateToRegistrationScreen: () -> Unit,
    viewModel: OAuthFlowViewModel = hiltViewModel(),
) {
    // Each event maps to exactly one outcome: one of the two close callbacks, or registration
    // navigation.
    viewModel.eventFlow.collectAsEffect {
        when (it) {
            ClickCarouselEventTracker.RegistrationStepOneRoute,
            ClickCarouselEventTracker.IntroRoute,
            ClickCarouselEventTracker.LoadingRoute,
            -> closeWithFailure()

            ClickCarouselEventTracker.RegistrationStepTwoRoute,
            ClickCarouselEventTracker.ErrorRoute,
            -> closeWithSuccess()

            // Account status is set to false before leaving for registration.
            ClickCarouselEventTracker.RegistrationConfirmationRoute -> {
                viewModel.setAccountStatus(false)
                navigateToRegistrationScreen()
            }
        }
    }

    viewModel.talveRaConfig.collectAsEffect { config ->
        navigateToTalveRa(config.get())
    }

    if (actionType == ActionType.Registration) {
        LaunchOAuthActivity({ viewModel.launchRegistration(it) }) { viewModel.authenticate(it) }
    } else if (actionType == ActionType.Login) {
        LaunchOAuthActivity({ viewModel.launchLogin(it) }) { viewModel.login(it) }
    } else if (actionType == ActionType.CompleteAccount) {
        CompleteAccount(navigateToRegistrationScreen)
    } else if (actionType is ActionType.Logout) {
        LaunchOAuthActivity({ viewModel.launchLogout(actionType.reason, it) }) { viewModel.logout(actionType.reason, it) }
    }

    // The indicator is drawn for every action type, whatever step runs above it.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}
