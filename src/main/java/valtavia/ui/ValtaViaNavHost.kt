/*
 * Builds a four-page navigation flow: marketing page, then the evvaVia page, then checkout, then
 * success. Each page is registered by its own NavGraphBuilder extension, which receives only
 * lambdas, so the screens never hold the NavHostController. ValtaViaNavHost connects those lambdas
 * to navigate, popBackStack or the caller's callbacks. Route strings are built by putting ids into
 * the same patterns that the composable destinations and transitions() declare, so all three must
 * stay in step. Reaching success goes through navigateClearingStack rather than plain navigate.
 */
package valtavia.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.bindingadapters.navigateClearingStack
import app.checkout.webview.CheckoutScreen
import app.navigation9.NavigationTransitions
import com.alrato.analytics.firebase.models.FirebaseScreen
import valtavia.ui.marketingpage.MarketingPageScreen
import valtavia.success.SuccessScreen
import ralleno.EvvaViaScreen

@Composable
fun ValtaViaNavHost(
    navController: NavHostController = rememberNavController(),
    navigationTransitions: NavigationTransitions = transitions(),
    closeJourney: () -> Unit,
    onGoToHome: () -> Unit,
    navigateToSlotsScreen: (Boolean) -> Unit,
    navigateToActionLink: (Boolean, String?) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Starts on marketingPage and names this graph "dpNavHost". The four transition chains come
    // from navigationTransitions, which defaults to the chain built by transitions().
    NavHost(
        navController = navController,
        startDestination = "marketingPage",
        route = "dpNavHost",
        enterTransition = navigationTransitions.enterTransitionChain,
        exitTransition = navigationTransitions.exitTransitionChain,
        popEnterTransition = navigationTransitions.popEnterTransitionChain,
        popExitTransition = navigationTransitions.popExitTransitionChain,
    ) {
        // Both ids go into the path as separate segments, so a value containing "/" would not
        // match the evvaVia route.
        marketingPage(closeJourney, navigateToEvvaVia = { evvaViaId, tierId ->
            navController.navigate("evvaVia/$evvaViaId/$tierId")
        }, trackPageHit)
        // The priceId the screen passes to onContinue fills the {pricingTierId} slot of the
        // checkout route, so "t1" gives "checkout/t1".
        evvaViaPage(
            popBack = navController::popBackStack,
            navigateToCheckout = { priceId ->
                navController.navigate("checkout/$priceId")
            }, trackPageHit
        )
        checkoutPage(popBack = navController::popBackStack,
            onGoToHome = onGoToHome,
            navigateToSuccess = {
                navController.navigateClearingStack("success")
            })
        // Success gets only the caller's callbacks, so leaving it is handled outside this graph.
        successPage(navigateToSlotsScreen, navigateToActionLink, trackPageHit)
    }
}

// Transitions between consecutive pages of the journey.
private fun transitions(): NavigationTransitions =
    NavigationTransitions.default.withRouteTransitions(
        fromRoute = "marketingPage", toRoute = "evvaVia/{evvaViaId}/{pricingTierId}"
    ).withRouteTransitions(
        fromRoute = "evvaVia/{evvaViaId}/{pricingTierId}", toRoute = "checkout/{pricingTierId}"
    ).withRouteTransitions(
        fromRoute = "checkout/{pricingTierId}", toRoute = "success"
    )

/**
 * Declares no navArgument list, so {pricingTierId} uses Navigation's default string type.
 */
private fun NavGraphBuilder.checkoutPage(
    popBack: () -> Unit,
    onGoToHome: () -> Unit,
    navigateToSuccess: () -> Unit,
) {
    composable("checkout/{pricingTierId}") {
        CheckoutScreen(
            onBackPress = popBack,
            onGoToHome = onGoToHome,
            onGoToSuccess = navigateToSuccess
        )
    }
}

/**
 * This is the start destination, so its back action leaves the whole journey through closeJourney
 * rather than popping within this graph.
 */
private fun NavGraphBuilder.marketingPage(
    closeJourney: () -> Unit,
    navigateToEvvaVia: (String, String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("marketingPage") {
        MarketingPageScreen(
            navigateBack = closeJourney,
            navigateToNext = navigateToEvvaVia,
            trackPageHit = trackPageHit,
        )
    }
}

private fun NavGraphBuilder.evvaViaPage(
    popBack: () -> Unit,
    navigateToCheckout: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Both path arguments are declared as strings, so "evvaVia/a/b" gives evvaViaId = a and
    // pricingTierId = b. EvvaViaScreen is not handed either value here.
    composable(
        route = "evvaVia/{evvaViaId}/{pricingTierId}",
        arguments = listOf(
            navArgument("evvaViaId") { type = NavType.StringType },
            navArgument("pricingTierId") { type = NavType.StringType }
        ),
    ) {
        EvvaViaScreen(
            onBackPress = popBack,
            onContinue = navigateToCheckout,
            trackPageHit = trackPageHit
        )
    }
}

private fun NavGraphBuilder.successPage(
    navigateToSlotsScreen: (Boolean) -> Unit,
    navigateToActionLink: (Boolean, String?) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("success") {
        SuccessScreen(
            navigateToSlotsScreen = navigateToSlotsScreen,
            navigateToActionLink = navigateToActionLink,
            trackPageHit = trackPageHit,
        )
    }
}
