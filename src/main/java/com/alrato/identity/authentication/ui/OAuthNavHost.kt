/*
 * Builds the Compose navigation graph for the authentication flow: a loading destination, two
 * registration steps and a confirmation destination, each with a fade in and fade out. The
 * caller's inputs pass unchanged to the screen composables. The only callbacks built here are the
 * forward moves, which call navigateClearingStack on the shared navController with the next route
 * string. Control moves from loading to step one, then step two, then confirmation. Every other
 * exit goes back through the caller's callbacks.
 */
package com.alrato.identity.authentication.ui

import android.content.Intent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.identity.registration.domain.model.Address
import app.checkout.address.Addressee
import androidx.activity.result.ActivityResultLauncher
import app.bindingadapters.navigateClearingStack
import identity.registration.ui.ContactAddressRoute
import identity.registration.ui.QuaneTixRoute
import identity.registration.ui.RegistrationConfirmationRoute

/**
 * navController defaults to one remembered for this composition; passing one in lets the caller
 * drive or observe the same back stack. addressExtraKey and navigateToAddAddressScreen reach only
 * step one.
 */
@Composable
fun OAuthNavHost(
    actionType: ActionType,
    closeWithSuccess: () -> Unit,
    closeWithFailure: () -> Unit,
    navigateToTermsAndConditionsScreen: () -> Unit,
    navigateToPrivacyNoticeScreen: (String) -> Unit,
    navigateToHomeTab: () -> Unit,
    navigateToJoinRalteZoScreen: (Addressee, Address) -> Unit,
    navigateToLinkRalteZoCardScreen: (Addressee, Address) -> Unit,
    navigateToTalveRa: (TalveRaConfig) -> Unit,
    navigateToAddAddressScreen: (ActivityResultLauncher<Intent>, Address) -> Unit,
    addressExtraKey: String,
    trackPageHit: (FirebaseScreen) -> Unit,
    navController: NavHostController = rememberNavController()
) {
    // startDestination must equal a route registered below, here the loading route; the graph
    // itself is given the route navHost.
    NavHost(
        navController = navController,
        startDestination = "loadingRoute",
        route = "navHost"
    ) {
        // Loading either leaves the flow through closeWithSuccess, closeWithFailure or
        // navigateToTalveRa, or moves on to step one. The route strings in these lambdas must
        // match the registered routes exactly, since navigating to an unregistered route throws.
        loadingScreen(
            navGraphBuilder = this,
            actionType = actionType,
            closeWithSuccess = closeWithSuccess,
            closeWithFailure = closeWithFailure,
            navigateToTalveRa = navigateToTalveRa,
            navigateToRegistrationStepOne = {
                navController.navigateClearingStack("registrationStepOneRoute")
            }
        )
        // Step one is the only destination given the address-screen launcher and its extra key.
        registrationFirstStep(
            navGraphBuilder = this,
            closeWithFailure = closeWithFailure,
            navigateToAddAddressScreen = navigateToAddAddressScreen,
            navigateToRegistrationStepTwo = {
                navController.navigateClearingStack("registrationStepTwoRoute")
            },
            addressExtraKey = addressExtraKey,
            trackPageHit = trackPageHit
        )
        // Step two also gets the terms and privacy callbacks, which go to the caller; its
        // confirmation callback is the only one that stays inside this graph.
        registrationSecondStep(
            navGraphBuilder = this,
            closeWithFailure = closeWithFailure,
            navigateToRegistrationConfirmation = {
                navController.navigateClearingStack("registrationConfirmationRoute")
            },
            navigateToTermsAndConditionsScreen = navigateToTermsAndConditionsScreen,
            navigateToPrivacyNoticeScreen = navigateToPrivacyNoticeScreen,
            trackPageHit = trackPageHit
        )
        // Confirmation takes no closeWithFailure. It leaves through closeWithSuccess, the home tab
        // or the two My Alrato screens.
        registrationConfirmation(
            navGraphBuilder = this,
            closeWithSuccess = closeWithSuccess,
            navigateToHomeTab = navigateToHomeTab,
            navigateToJoinRalteZoScreen = navigateToJoinRalteZoScreen,
            navigateToLinkRalteZoCardScreen = navigateToLinkRalteZoCardScreen,
            trackPageHit = trackPageHit
        )
    }
}

/**
 * Registers the start destination and hands actionType to OAuthLoadingScreen along with its four
 * exits; its registration-screen callback is the step-one lambda built by the host.
 */
private fun loadingScreen(
    navGraphBuilder: NavGraphBuilder,
    actionType: ActionType,
    closeWithSuccess: () -> Unit,
    closeWithFailure: () -> Unit,
    navigateToTalveRa: (TalveRaConfig) -> Unit,
    navigateToRegistrationStepOne: () -> Unit
) {
    navGraphBuilder.composable(
        route = "loadingRoute",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        content = {
            OAuthLoadingScreen(
                actionType = actionType,
                closeWithSuccess = closeWithSuccess,
                closeWithFailure = closeWithFailure,
                navigateToTalveRa = navigateToTalveRa,
                navigateToRegistrationScreen = navigateToRegistrationStepOne
            )
        }
    )
}

/**
 * Registers the last destination. No forward lambda is built for it, so every exit from
 * confirmation is a caller-supplied callback, with navigateToHomeTab passed under the name
 * navigateToHomeScreen.
 */
private fun registrationConfirmation(
    navGraphBuilder: NavGraphBuilder,
    closeWithSuccess: () -> Unit,
    navigateToHomeTab: () -> Unit,
    navigateToJoinRalteZoScreen: (Addressee, Address) -> Unit,
    navigateToLinkRalteZoCardScreen: (Addressee, Address) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    navGraphBuilder.composable(
        route = "registrationConfirmationRoute",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        content = {
            RegistrationConfirmationRoute(
                closeWithSuccess = closeWithSuccess,
                navigateToHomeScreen = navigateToHomeTab,
                navigateToJoinRalteZoScreen = navigateToJoinRalteZoScreen,
                navigateToLinkRalteZoCardScreen = navigateToLinkRalteZoCardScreen,
                trackPageHit = trackPageHit
            )
        }
    )
}

/**
 * Registers step one under registrationStepOneRoute, forwarding the launcher, address key and
 * page-hit tracker untouched.
 */
private fun registrationFirstStep(
    navGraphBuilder: NavGraphBuilder,
    closeWithFailure: () -> Unit,
    navigateToAddAddressScreen: (ActivityResultLauncher<Intent>, Address) -> Unit,
    navigateToRegistrationStepTwo: () -> Unit,
    addressExtraKey: String,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    // The callback named navigateToQuaneTix leads to the step two route.
    navGraphBuilder.composable(
        route = "registrationStepOneRoute",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        content = {
            ContactAddressRoute(
                closeWithFailure = closeWithFailure,
                navigateToAddAddressScreen = navigateToAddAddressScreen,
                navigateToQuaneTixScreen = navigateToRegistrationStepTwo,
                addressExtraKey = addressExtraKey,
                trackPageHit = trackPageHit
            )
        }
    )
}

/**
 * Registers step two; its confirmation callback is the only route change, passed as
 * navigateToConfirmationScreen.
 */
private fun registrationSecondStep(
    navGraphBuilder: NavGraphBuilder,
    closeWithFailure: () -> Unit,
    navigateToRegistrationConfirmation: () -> Unit,
    navigateToTermsAndConditionsScreen: () -> Unit,
    navigateToPrivacyNoticeScreen: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // This route string is the one that step one's forward lambda navigates to, so both must
    // change together.
    navGraphBuilder.composable(
        route = "registrationStepTwoRoute",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        content = {
            QuaneTixRoute(
                closeWithFailure = closeWithFailure,
                navigateToConfirmationScreen = navigateToRegistrationConfirmation,
                navigateToTermsAndConditionsScreen = navigateToTermsAndConditionsScreen,
                navigateToPrivacyNoticeScreen = navigateToPrivacyNoticeScreen,
                trackPageHit = trackPageHit
            )
        }
    )
}
