/*
 * Registers Compose Navigation destinations whose transitions depend on where the user navigates
 * from or to. Each add* builder wraps composable(...) and passes enter and exit lambdas that call
 * the helpers below with a baseRoute. A helper returns a slide only when the other side of the
 * navigation has a route starting with baseRoute. Otherwise it returns null, so the enclosing
 * graph's or NavHost's own transition is used. The vertical helpers go with
 * addRouteWithSlideTransitions, the horizontal ones with addRouteWithTransitions, and
 * addVoucherComposable always fades.
 */
package app.vouchers.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlin.reflect.KType

/**
 * String-route form: the screen slides up when entered from a baseRoute-prefixed route and slides
 * down when leaving for one.
 */
internal fun NavGraphBuilder.addRouteWithSlideTransitions(
    route: String,
    baseRoute: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = { enterWithSlideUp(baseRoute) },
        exitTransition = { exitWhenRouteStartsWithBase(baseRoute) },
        content = content,
    )
}

/**
 * The type-safe form of addRouteWithSlideTransitions: the route is the class T, its arguments are
 * T's properties (typeMap gives the NavType of any custom property type).
 */
internal inline fun <reified T : Any> NavGraphBuilder.addRouteWithSlideTransitions(
    baseRoute: String,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Uses the same vertical helpers as the string form, so both forms animate identically for a
    // given baseRoute.
    composable<T>(
        typeMap = typeMap,
        enterTransition = { enterWithSlideUp(baseRoute) },
        exitTransition = { exitWhenRouteStartsWithBase(baseRoute) },
        content = content,
    )
}

/**
 * Fades in and out on every navigation, whatever the other route is, because no baseRoute check is
 * made.
 */
internal fun NavGraphBuilder.addVoucherComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        content = content,
    )
}

// Slides the screen in upwards when arriving from a route under [route].
fun AnimatedContentTransitionScope<NavBackStackEntry>.enterWithSlideUp(route: String): EnterTransition? {
    // When entering, initialState is the entry being left, so the check is on the route the user
    // came from.
    val initial = initialState.destination.route
    // This is a prefix match, so baseRoute "voucher" also matches "voucherDetail/{id}" or
    // "vouchers". A null route compares as null == true, which is false, and falls to the null
    // branch.
    return if (initial?.startsWith(route) == true) {
        // The tween lasts 400 ms with the default easing, and the same length is used by all four
        // helpers.
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
    } else {
        null
    }
}

// Slides the screen out downwards when leaving for a route under [route].
fun AnimatedContentTransitionScope<NavBackStackEntry>.exitWhenRouteStartsWithBase(route: String): ExitTransition? {
    // When exiting, targetState is the destination being opened, so the check is on where the user
    // is going.
    val target = targetState.destination.route
    return if (target?.startsWith(route) == true) {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
    } else {
        null
    }
}

// Slides the screen in towards the start when arriving from a route under [route].
fun AnimatedContentTransitionScope<NavBackStackEntry>.enterWithSlide(route: String): EnterTransition? {
    val initial = initialState.destination.route
    return if (initial?.startsWith(route) == true) {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(400))
    } else {
        null
    }
}

// Slides the screen out towards the end when leaving for a route under [route].
fun AnimatedContentTransitionScope<NavBackStackEntry>.exitWithSlide(route: String): ExitTransition? {
    val target = targetState.destination.route
    return if (target?.startsWith(route) == true) {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))
    } else {
        null
    }
}

/**
 * Horizontal variant of addRouteWithSlideTransitions. Here arguments has no default and must be
 * passed.
 */
internal fun NavGraphBuilder.addRouteWithTransitions(
    route: String,
    baseRoute: String,
    arguments: List<NamedNavArgument>,
    content: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit,
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = { enterWithSlide(baseRoute) },
        exitTransition = { exitWithSlide(baseRoute) },
        content = content,
    )
}

/**
 * The type-safe form of addRouteWithTransitions: the route is the class T.
 */
internal inline fun <reified T : Any> NavGraphBuilder.addRouteWithTransitions(
    baseRoute: String,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline content: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit,
) {
    // Reuses the horizontal helpers, so it matches the string form for the same baseRoute.
    composable<T>(
        typeMap = typeMap,
        enterTransition = { enterWithSlide(baseRoute) },
        exitTransition = { exitWithSlide(baseRoute) },
        content = content,
    )
}

/**
 * The caller supplies baseRoute, so the slide only plays when navigating between this screen and
 * routes under that prefix.
 */
fun NavGraphBuilder.addHowToUseInStore(
    baseRoute: String,
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // The literal "howToUseInStore" is the registered route and has no arguments.
    addRouteWithSlideTransitions("howToUseInStore", baseRoute) {
        howToUseInStoreScreen(
            onCloseScreen = onCloseScreen,
            trackPageHit = trackPageHit,
        )
    }
}
