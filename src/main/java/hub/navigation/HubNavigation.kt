/*
 * Builds the loyalty hub's navigation graph as a NavHost that opens on "loading" and moves among
 * the state screens loading, signedOut, hub, noMembership and error, plus help, onboarding and
 * voucher-detail screens registered under the base route "hub". HubNavHost wraps the
 * NavHostController in one navigator and collects the hub view model's view state once. It hands
 * that same State holder to every state screen, so each reads the current value when it
 * recomposes. State screens move between each other through the navigator, the secondary screens
 * close by popping the back stack, and anything outside the graph goes to AddressNavigator or the
 * caller's lambdas.
 */
package hub.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.toRoute
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.UiThresholdReward
import kotlin.reflect.typeOf
import app.vouchers.ui.addHowToUseInStore
import app.vouchers.ui.addRouteWithSlideTransitions
import app.vouchers.ui.addRouteWithTransitions
import app.vouchers.ui.addVoucherComposable
import app.snackbar.helpers.collectAsEffect
import app.loyalty.presentation.PreselectedMembershipAddress
import app.competitions.ui.HowToUseOnlineScreen
import app.competitions.ui.HubRoute as LoyaltyHubScreen
import app.competitions.ui.DrateVelOnboardingScreen
import app.hub.HubState
import app.hub.HubViewState
import app.hub.Theme2 as LoyaltyTheme
import app.flags5.RalteZoHubViewModel as LoyaltyHubViewModel
import hub.navigation.LoyaltyHubViewModel as HubViewModel
import app.voucher.ui.VouchersViewModel
import app.loyalty.nomembership.NoMembershipRoute as NoMembershipScreen
import app.loyalty.nomembership.SignedOutRoute
import loyalty.hub.ui.LoyaltyPplHubRoute
import loading.MembershipLoadingRoute
import loyalty.brimerix.rewards.OnboardingContent as PartnerOnboardingScreen
import dratevel.ui.DrateVelHowItWorksRoute as HowItWorksRoute
import voucherdetails.VoucherDetailsRoute
import error.FullscreenErrorRoute
import pellazo.AddressNavigator
import pellazo.ListNavType
import pellazo.LoyaltyHubNavigator
import pellazo.LoyaltyHubNavigatorImpl

@Composable
fun HubNavHost(
    externalNavigator: AddressNavigator,
    onMembershipNumberClick: (String?) -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit,
    navigateToTermsAndConditions: () -> Unit,
    navController: NavHostController = rememberNavController(),
    viewModel: HubViewModel = hiltViewModel(),
) {
    // remember keeps a single navigator for the whole composition, so every destination below
    // shares the same instance rather than one built on each recomposition.
    val hubNavigator = remember { LoyaltyHubNavigatorImpl(navController) }
    // The State holder, not its value, is passed down, so reading state.value inside a destination
    // subscribes only that destination; collection follows the lifecycle and pauses when the owner
    // drops below STARTED.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    // The route strings used here ("loading", "hub", "noMembership", "signedOut",
    // "error/{isNetworkError}") must match what the navigator navigates to, or navigation to that
    // screen fails at runtime.
    NavHost(
        navController = navController,
        startDestination = "loading",
        route = "navHost"
    ) {
        addLoadingScreen(
            navigator = hubNavigator
        )
        // Sign-in maps to navigateToCheckout and account creation to navigateToAddressSelection on
        // the external navigator.
        addSignedOutScreen(
            state = state,
            navigator = hubNavigator,
            navigateToSignIn = { externalNavigator.navigateToCheckout() },
            navigateToCreateAccount = { externalNavigator.navigateToAddressSelection() },
            setTheme = viewModel::setTheme
        )
        // The content lambda collects hubEvents with Lifecycle.State.CREATED and feeds each event
        // to the handler that addHubScreen supplies as `it`.
        addHubScreen(
            state = state,
            navigator = hubNavigator,
            externalNavigator = externalNavigator,
            onMembershipNumberClick = onMembershipNumberClick,
            trackPageHit = trackPageHit,
            content = {
                viewModel.hubEvents.collectAsEffect(
                    lifecycleState = Lifecycle.State.CREATED,
                    block = it
                )
            }
        )
        // Only the retry path stays inside this graph (back to loading); both membership actions
        // leave through the external navigator with a PreselectedMembershipAddress.
        addNoMembershipScreen(
            state = state,
            navigateToLoading = { hubNavigator.showLoading() },
            navigateToMembership = externalNavigator::showAddressChoice,
            navigateToRegistration = externalNavigator::showPreselectedAddress,
            setTheme = viewModel::setTheme,
            trackPageHit = trackPageHit
        )
        addErrorScreen(
            state = state,
            navigator = hubNavigator,
        )
        // Every secondary destination below shares baseRoute "hub" and closes by popping the back
        // stack, returning to whichever screen opened it.
        addHowToUseOnlineVouchersDestination(
            baseRoute = "hub",
            onCloseScreen = { navController.popBackStack() },
            trackPageHit = trackPageHit
        )
        // Arguments are positional: base route, close callback, page-hit tracker.
        addHowToUseInStore(
            "hub",
            { navController.popBackStack() },
            trackPageHit
        )
        addDrateVelHowItWorksDestination(
            baseRoute = "hub",
            externalNavigator = externalNavigator,
            onCloseScreen = { navController.popBackStack() },
            navigateToTermsAndConditions = navigateToTermsAndConditions,
            trackPageHit = trackPageHit
        )
        addPartnerOnboardingDestination(
            baseRoute = "hub",
            closeOnboarding = { navController.popBackStack() },
            trackPageHit = trackPageHit
        )
        addDrateVelOnboardingDestination(
            baseRoute = "hub",
            closeOnboarding = { navController.popBackStack() },
            trackPageHit = trackPageHit
        )
        addVoucherDetailsDestination(
            baseRoute = "hub",
            onCloseScreen = { navController.popBackStack() },
            trackPageHit = trackPageHit
        )
    }
}

/**
 * The content parameter is a composable that receives an event handler, which lets the caller own
 * event collection while this function decides how each event is handled.
 */
private fun NavGraphBuilder.addHubScreen(
    state: State<HubViewState>,
    navigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    onMembershipNumberClick: (elementId: String?) -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit,
    content: @Composable (((HubState) -> Unit) -> Unit),
) = addVoucherComposable(
    route = "hub"
) {
    // Only NullHubState triggers navigation, back to the loading screen; every other event type is
    // ignored here.
    content { effect ->
        if (effect is HubState.NullHubState) {
            navigator.showLoading()
        }
    }
    // Inside a NavHost destination, hiltViewModel is scoped to this back-stack entry, so both view
    // models live as long as the "hub" entry does.
    val viewModel: VouchersViewModel = hiltViewModel()
    // Assisted view model, created from the vouchers view model
    val loyaltyHubViewModel = hiltViewModel<LoyaltyHubViewModel, LoyaltyHubViewModel.ViewModelFactory>(
        creationCallback = { factory -> factory.create(viewModel) }
    )
    // The branch is re-evaluated on each recomposition, so a change in showPplTabs swaps the
    // screen while both view models, obtained above the branch, are kept.
    if (state.value.showPplTabs) {
        LoyaltyPplHubRoute(
            hubViewState = state.value,
            hubNavigator = navigator,
            externalNavigator = externalNavigator,
            copyText = onMembershipNumberClick,
            trackPageHit = trackPageHit,
            showPplTabs = state.value.showLoyaltyBadge,
            ralteZoViewModel = loyaltyHubViewModel
        )
    } else {
        LoyaltyHubScreen(
            hubViewState = state.value,
            hubNavigator = navigator,
            externalNavigator = externalNavigator,
            copyText = onMembershipNumberClick,
            trackPageHit = trackPageHit,
            viewModel = loyaltyHubViewModel
        )
    }
}

/**
 * The loading screen gets only the navigator, so it decides which state screen comes next.
 */
private fun NavGraphBuilder.addLoadingScreen(
    navigator: LoyaltyHubNavigator,
) = addVoucherComposable(
    route = "loading"
) {
    MembershipLoadingRoute(
        hubNavigator = navigator
    )
}

/**
 * navigateToMembership is handed on as navigateToLinkCard and navigateToRegistration as
 * navigateToJoin.
 */
private fun NavGraphBuilder.addNoMembershipScreen(
    state: State<HubViewState>,
    navigateToLoading: () -> Unit,
    navigateToMembership: (PreselectedMembershipAddress) -> Unit,
    navigateToRegistration: (PreselectedMembershipAddress) -> Unit,
    setTheme: (LoyaltyTheme) -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit,
) = addVoucherComposable(
    route = "noMembership",
) {
    NoMembershipScreen(
        viewState = state.value,
        navigateToLoading = navigateToLoading,
        navigateToLinkCard = navigateToMembership,
        navigateToJoin = navigateToRegistration,
        setTheme = setTheme,
        trackPageHit = trackPageHit
    )
}

private fun NavGraphBuilder.addSignedOutScreen(
    state: State<HubViewState>,
    navigator: LoyaltyHubNavigator,
    navigateToSignIn: () -> Unit,
    navigateToCreateAccount: () -> Unit,
    setTheme: (LoyaltyTheme) -> Unit,
) = addVoucherComposable(
    route = "signedOut"
) {
    SignedOutRoute(
        viewState = state.value,
        hubNavigator = navigator,
        navigateToSignIn = navigateToSignIn,
        navigateToRegister = navigateToCreateAccount,
        setTheme = setTheme
    )
}

/**
 * isNetworkError is a path argument, so callers build routes such as "error/true"; if the
 * arguments bundle is null the value falls back to false and the retry button is hidden.
 */
private fun NavGraphBuilder.addErrorScreen(
    state: State<HubViewState>,
    navigator: LoyaltyHubNavigator,
) = addVoucherComposable(
    route = "error/{isNetworkError}",
    arguments = listOf(
        navArgument("isNetworkError") { type = NavType.BoolType }
    )
) { navBackStackEntry ->
    val isNetworkError = navBackStackEntry.arguments?.getBoolean("isNetworkError") ?: false
    // Retry returns to loading, which re-runs the state check; the other three callbacks go to the
    // hub, noMembership and signedOut screens.
    FullscreenErrorRoute(
        viewState = state.value,
        showRetryButton = isNetworkError,
        onRetry = { navigator.showLoading() },
        navigateToMemberOnlyScreen = { navigator.navigateToHub() },
        navigateToMembershipRegistration = { navigator.navigateToNoMembership() },
        navigateToUnauthenticatedScreen = { navigator.navigateToSignedOut() }
    )
}

/**
 * Public so other graphs can register the same screen under their own base route.
 */
fun NavGraphBuilder.addHowToUseOnlineVouchersDestination(
    baseRoute: String,
    onCloseScreen: () -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit
) = addRouteWithSlideTransitions(
    route = HOW_TO_USE_ONLINE_VOUCHER_ROUTE,
    baseRoute = baseRoute
) {
    HowToUseOnlineScreen(
        onCloseScreen = onCloseScreen,
        trackPageHit = trackPageHit
    )
}

/**
 * Registers a type-safe route whose class is DrateVelParams; the typeMap supplies ListNavType for
 * any List<UiThresholdReward> property, which type-safe navigation cannot encode without a custom
 * NavType.
 */
fun NavGraphBuilder.addDrateVelHowItWorksDestination(
    baseRoute: String,
    externalNavigator: AddressNavigator,
    onCloseScreen: () -> Unit,
    navigateToTermsAndConditions: () -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit,
) = addRouteWithTransitions<DrateVelParams>(
    baseRoute = baseRoute,
    typeMap = mapOf(typeOf<List<UiThresholdReward>>() to ListNavType(UiThresholdReward::class.java))
) {
    HowItWorksRoute(
        externalNavigator = externalNavigator,
        onCloseScreen = onCloseScreen,
        onTermsAndConditionsClick = navigateToTermsAndConditions,
        trackPageHit = trackPageHit
    )
}

/**
 * The route type is the BrimeRixOnboarding object and its content reads nothing from the entry.
 */
fun NavGraphBuilder.addPartnerOnboardingDestination(
    baseRoute: String,
    closeOnboarding: () -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit
) = addRouteWithSlideTransitions<UiOnboardingType.BrimeRixOnboarding>(
    baseRoute = baseRoute
) {
    PartnerOnboardingScreen(
        onCloseScreen = closeOnboarding,
        trackPageHit = trackPageHit
    )
}

/**
 * The entry is decoded back into a DrateVelOnboarding value so the same object can be passed to
 * onOnboardUser when the prompt is viewed.
 */
fun NavGraphBuilder.addDrateVelOnboardingDestination(
    baseRoute: String,
    closeOnboarding: () -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit
) = addRouteWithSlideTransitions<UiOnboardingType.DrateVelOnboarding>(
    baseRoute = baseRoute
) { navBackStackEntry ->
    val onboarding = navBackStackEntry.toRoute<UiOnboardingType.DrateVelOnboarding>()
    // This follows the same assisted creation as the hub screen, but scoped to this entry, so
    // these are separate instances from the hub's view models.
    val viewModel: VouchersViewModel = hiltViewModel()
    val thresholdViewModel = hiltViewModel<LoyaltyHubViewModel, LoyaltyHubViewModel.ViewModelFactory>(
        creationCallback = { factory -> factory.create(viewModel) }
    )
    // Closing the screen and tracking the close are separate callbacks: closeOnboarding pops the
    // back stack, while trackCloseButtonClick only calls onBack on the view model.
    DrateVelOnboardingScreen(
        onCloseScreen = closeOnboarding,
        trackPageHit = trackPageHit,
        trackCloseButtonClick = { thresholdViewModel.onBack() },
        trackViewDrateVelPrompt = { thresholdViewModel.onOnboardUser(onboarding) }
    )
}

/**
 * A string route with a required voucherId path segment; VoucherDetailsRoute receives no id here.
 */
fun NavGraphBuilder.addVoucherDetailsDestination(
    baseRoute: String,
    onCloseScreen: () -> Unit,
    trackPageHit: (screenName: FirebaseScreen) -> Unit
) = addRouteWithTransitions(
    route = VOUCHER_DETAILS_ROUTE,
    baseRoute = baseRoute,
    arguments = listOf(
        navArgument("voucherId") {
            // StringType means "voucherDetails/abc123" yields voucherId "abc123" in the entry's
            // arguments.
            type = NavType.StringType
        }
    )
) {
    VoucherDetailsRoute(
        onCloseScreen = onCloseScreen,
        trackPageHit = trackPageHit
    )
}

private const val HOW_TO_USE_ONLINE_VOUCHER_ROUTE = "howToUseOnline"
/**
 * Callers replace the {voucherId} placeholder with the id before navigating.
 */
private const val VOUCHER_DETAILS_ROUTE = "voucherDetails/{voucherId}"
