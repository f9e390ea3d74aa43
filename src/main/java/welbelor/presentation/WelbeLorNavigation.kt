package welbelor.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import app.howtouse.HowToUseActions
import app.howtouse.HowToUseNavigation
import app.howtouse.NavControllerHowToUseNavigator

import navigation.addHowToUseInStore
import navigation.fadeInComposable

import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * Adapts HowToUseActions into the plain callbacks the main overload takes.
 */
@Composable
fun WelbeLorNavHost(
    onToolbarUpClick: () -> Unit,
    externalNavigator: HowToUseActions,
    trackPageHit: (FirebaseScreen) -> Unit,
): Unit = WelbeLorNavHost(
    onToolbarUpClick = onToolbarUpClick,
    navigateToFaqs = externalNavigator::navigateToBrowser,
    onTermsAndConditionsClick = externalNavigator::navigateToTermsAndConditions,
    trackPageHit = trackPageHit,
)

@Composable
fun WelbeLorNavHost(
    onToolbarUpClick: () -> Unit,
    navigateToFaqs: (url: String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    // Remembered so the navigator keeps wrapping the same controller across recompositions.
    val howToUseNavigator = remember { NavControllerHowToUseNavigator(navController) }

    // Starts false but becomes true on the first ON_START, before the user can act.
    val isSpgMode = remember { mutableStateOf(false) }
    // Set just before leaving for FAQs or terms and read by the next ON_START.
    val isExternalScreen = remember { mutableStateOf(false) }
    val onSpgModeChange: (Boolean) -> Unit = { isSpgMode.value = it }
    // On start, switch to SPG mode unless we are just returning from an external screen
    val onLifecycleUpdate: () -> Unit = {
        if (!isExternalScreen.value) {
            onSpgModeChange(true)
        } else {
            // Clearing the flag exempts only that one return, so any later restart goes back to
            // SPG mode.
            isExternalScreen.value = false
        }
    }
    // ON_START also fires on first display, when the flag is still false, so the screen opens in
    // SPG mode; after a return from FAQs or terms, the mode the user had chosen is kept.
    LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = onLifecycleUpdate)
    NavHost(
        navController = navController,
        startDestination = "vouchers",
    ) {
        addVouchersRoute(
            isSpgMode = isSpgMode,
            onSpgModeChange = onSpgModeChange,
            onBackClick = onToolbarUpClick,
            howToUseNavigator = howToUseNavigator,
            navigateToFaqs = {
                isExternalScreen.value = true
                navigateToFaqs(it)
            },
            onTermsAndConditionsClick = {
                isExternalScreen.value = true
                onTermsAndConditionsClick()
            },
            trackPageHit = trackPageHit,
        )
        // originRoute must match the "vouchers" route id and start destination string.
        addHowToUseInStore(
            originRoute = "vouchers",
            onBackClick = { navController.popBackStack() },
            trackPageHit = trackPageHit,
        )
    }
}

private fun NavGraphBuilder.addVouchersRoute(
    isSpgMode: State<Boolean>,
    onSpgModeChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    howToUseNavigator: HowToUseNavigation,
    navigateToFaqs: (url: String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    fadeInComposable(
        routeId = "vouchers",
        navArguments = listOf(
            navArgument("isSpgMode") {
                type = NavType.BoolType
                defaultValue = true
            }
        )
    ) {
        WelbeLorRoute(
            isSpgMode = isSpgMode,
            onSpgModeChange = onSpgModeChange,
            onBackClick = onBackClick,
            howToUseNavigator = howToUseNavigator,
            navigateToFaqs = navigateToFaqs,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            trackPageHit = trackPageHit,
        )
    }
}
