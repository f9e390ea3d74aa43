/*
 * Hosts the vouchers flow in a navigation graph that starts at the vouchers route and also holds
 * the in-store how-to-use screen under that route. Two remembered flags link the lifecycle to
 * navigation: each ON_START asks the vouchers screen to refresh, unless the user opened FAQs or
 * terms just before leaving, in which case that one restart is skipped. The first overload turns a
 * HowToUseActions object into plain callbacks and hands them to the second, which builds the
 * graph.
 */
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

import app.vouchers.ui.addHowToUseInStore
import app.vouchers.ui.addVoucherComposable as fadeInComposable

import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * Maps the FAQ callback to openUrl and the terms callback to close on the given actions, then
 * passes everything else on unchanged.
 */
@Composable
fun WelbeLorNavHost(
    onToolbarUpClick: () -> Unit,
    externalNavigator: HowToUseActions,
    trackPageHit: (FirebaseScreen) -> Unit,
): Unit = WelbeLorNavHost(
    onToolbarUpClick = onToolbarUpClick,
    navigateToFaqs = externalNavigator::openUrl,
    onTermsAndConditionsClick = externalNavigator::close,
    trackPageHit = trackPageHit,
)

/**
 * A caller can supply navController; by default one is remembered for this composition.
 */
@Composable
fun WelbeLorNavHost(
    onToolbarUpClick: () -> Unit,
    navigateToFaqs: (url: String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    // Remembered so one navigator wraps navController across recompositions instead of being
    // rebuilt each time.
    val howToUseNavigator = remember { NavControllerHowToUseNavigator(navController) }

    // Asks the vouchers route to refresh; set on ON_START, and the route clears it once it refreshes.
    val isSpgMode = remember { mutableStateOf(false) }
    // Raised just before handing off to FAQs or terms, so the next ON_START can tell that return
    // apart from an ordinary restart.
    val isExternalScreen = remember { mutableStateOf(false) }
    // Used by the lifecycle handler to set the request and passed to the vouchers route so it can
    // clear it.
    val onSpgModeChange: (Boolean) -> Unit = { isSpgMode.value = it }
    // On start, refresh the vouchers unless we are just returning from an external screen
    val onLifecycleUpdate: () -> Unit = {
        if (!isExternalScreen.value) {
            onSpgModeChange(true)
        } else {
            // Clearing the flag exempts only that one return, so any later restart refreshes
            // again.
            isExternalScreen.value = false
        }
    }
    // ON_START also fires on first display, so the vouchers are fetched when the screen opens;
    // after a return from FAQs or terms, they are not fetched again.
    LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = onLifecycleUpdate)
    // Vouchers is the start destination, so it is shown first and sits at the bottom of the back
    // stack.
    NavHost(
        navController = navController,
        startDestination = "vouchers",
    ) {
        // The FAQ and terms callbacks are wrapped to raise isExternalScreen before delegating, so
        // returning from either skips one refresh.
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
        // Adds the how-to-use screen under the vouchers base route; closing it pops the back
        // stack, which leads back to vouchers.
        addHowToUseInStore(
            baseRoute = "vouchers",
            onCloseScreen = { navController.popBackStack() },
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * The route gets isSpgMode as read-only State, so it can change the value only through
 * onSpgModeChange.
 */
private fun NavGraphBuilder.addVouchersRoute(
    isSpgMode: State<Boolean>,
    onSpgModeChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    howToUseNavigator: HowToUseNavigation,
    navigateToFaqs: (url: String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // This is addVoucherComposable, imported under the alias fadeInComposable.
    fadeInComposable(
        route = "vouchers",
        arguments = listOf(
            navArgument("isSpgMode") {
                type = NavType.BoolType
                defaultValue = true
            }
        )
    ) {
        // The flag state lives in the host rather than in this destination, so a pending refresh
        // request survives a trip to how-to-use and back.
        WelbeLorRoute(
            shouldRefreshVouchers = isSpgMode,
            updateShouldRefreshVouchers = onSpgModeChange,
            onToolbarUpClick = onBackClick,
            internalNavigator = howToUseNavigator,
            navigateToFaqs = navigateToFaqs,
            navigateToTermsAndConditions = onTermsAndConditionsClick,
            trackPageHit = trackPageHit,
        )
    }
}
