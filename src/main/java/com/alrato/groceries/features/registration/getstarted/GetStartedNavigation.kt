/*
 * Hosts the get-started registration flow as a Compose navigation graph with three top-level
 * destinations. Each destination is wrapped in AlratoTheme and styles the system navigation bar
 * before drawing its screen. Every user interaction is reported upward as a GetStartedAction
 * through the single onEvent callback, while moves between destinations go through a
 * NavHostController. The getStarted destination holds a second NavHost with its own controller.
 * Both scaffolded routes keep their toolbar elevation as resource-id state that the inner content
 * rewrites.
 */
package com.alrato.groceries.features.registration.getstarted

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.bindingadapters.navigateClearingStack
import app.typography.AlratoTheme
import theme.colorBLower
import com.alrato.groceries.R
import getstarted.ui.CancelAction
import getstarted.ui.GetStartedAction
import getstarted.ui.ReloadAction
import getstarted.ui.ViewTermsAction
import ui.shared.Toolbar
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import com.alrato.ui.utils.StringContent

/**
 * The start destination comes from startRoute. For example, null starts at "joinRalteZoSuccess",
 * while passing "getStarted" opens the scaffolded onboarding route directly without showing the
 * success screen.
 */
@Composable
fun GetStartedNavigation(
    startRoute: String? = null,
    navController: NavHostController = rememberNavController(),
    onEvent: (GetStartedAction) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startRoute ?: "joinRalteZoSuccess",
    ) {
        composable(route = "joinRalteZoSuccess") {
            AlratoTheme {
                val systemBars = rememberSystemBarsStyler()
                // SideEffect runs after every successful composition, so the transparent bar with
                // the false flag is reapplied on each recomposition rather than only once.
                SideEffect {
                    systemBars.setNavigationBarColorDefaults(Color.Transparent, false)
                }
                // The get-started click reports ReloadAction first and then moves to the
                // getStarted route through navigateClearingStack. The other three callbacks only
                // emit actions and leave any navigation to the caller.
                JoinRalteZoSuccessScreen(
                    onAddToWalletClick = { onEvent.invoke(GetStartedAction.SkipAction) },
                    onGetStartedClick = {
                        onEvent.invoke(ReloadAction)
                        navController.navigateClearingStack("getStarted")
                    },
                    onSkipClick = { onEvent.invoke(CancelAction) },
                    trackPageHit = { onEvent.invoke(ViewTermsAction) }
                )
            }
        }
        // No callback in this graph navigates to this route, so it is entered through startRoute
        // or by a caller using the supplied navController.
        composable(
            route = "inStoreOnboarding",
            enterTransition = {
                slideIntoContainer(SlideDirection.Left)
            }
        ) {
            AlratoTheme {
                val systemBars = rememberSystemBarsStyler()
                SideEffect {
                    // Unlike the success screen, this route and getStarted paint the navigation
                    // bar colorBLower with the flag set to true.
                    systemBars.setNavigationBarColorDefaults(colorBLower, true)
                }
                InStoreOnboardingRoute(onEvent = onEvent)
            }
        }
        composable(
            route = "getStarted",
            enterTransition = {
                slideIntoContainer(SlideDirection.Left)
            }
        ) {
            AlratoTheme {
                val systemBars = rememberSystemBarsStyler()
                SideEffect {
                    systemBars.setNavigationBarColorDefaults(colorBLower, true)
                }
                GetStartedRoute(onEvent = onEvent)
            }
        }
    }
}

/**
 * The default navController is a fresh one remembered here, separate from the outer graph's
 * controller. The onboarding and quickActions steps therefore live in a nested back stack inside
 * the Scaffold content.
 */
@Composable
private fun GetStartedRoute(
    navController: NavHostController = rememberNavController(),
    onEvent: (GetStartedAction) -> Unit
) {
    // Holds a dimension resource id, not a pixel value, and Toolbar receives it as elevationRes.
    // Each inner destination overwrites it when composed, so the toolbar is flat on onboarding and
    // gains elevation on quickActions.
    var toolbarElevation by remember { mutableIntStateOf(R.dimen.default_toolbar_no_elevation) }

    // The Scaffold's content padding is applied to the nested NavHost so that its destinations are
    // laid out below the toolbar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.get_started_toolbar_title),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.close,
                navigationAction = { onEvent(GetStartedAction.NextAction) },
                elevationRes = toolbarElevation,
            )
        },
        content = { paddingValues ->
            NavHost(
                navController = navController,
                startDestination = "getStarted/onboarding",
                modifier = Modifier.padding(paddingValues),
            ) {
                composable(
                    route = "getStarted/onboarding",
                    enterTransition = {
                        slideIntoContainer(SlideDirection.Left)
                    },
                ) {
                    // The assignment happens during this destination's composition, so switching
                    // routes changes the state and recomposes the toolbar in the topBar slot.
                    toolbarElevation = R.dimen.default_toolbar_no_elevation
                    GetStartedOnboardingScreen(
                        navigateToQuickActionsScreen = {
                            navController.navigateClearingStack("getStarted/quickActions")
                        },
                        onAction = onEvent
                    )
                }
                composable(
                    route = "getStarted/quickActions",
                    enterTransition = {
                        slideIntoContainer(SlideDirection.Left)
                    },
                ) {
                    toolbarElevation = R.dimen.default_toolbar_elevation
                    GetStartedQuickActionsScreen(onEvent = onEvent)
                }
            }
        }
    )
}

@Composable
private fun InStoreOnboardingRoute(onEvent: (GetStartedAction) -> Unit) {
    // Starts flat. Here the only writer is InStoreOnboardingScreen, through
    // updateToolbarElevation, which receives a dimension resource id as in GetStartedRoute.
    var toolbarElevation by remember { mutableIntStateOf(R.dimen.default_toolbar_no_elevation) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.get_started_toolbar_title),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.close,
                navigationAction = { onEvent(GetStartedAction.BackAction) },
                elevationRes = toolbarElevation,
            )
        },
        content = { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                // A retry click is reported as RetryAction, and every other event from the screen
                // is passed straight through onEvent.
                InStoreOnboardingScreen(
                    onRetryClick = {
                        onEvent(GetStartedAction.RetryAction)
                    },
                    onEvent = onEvent,
                    updateToolbarElevation = { toolbarElevation = it },
                )
            }
        }
    )
}
