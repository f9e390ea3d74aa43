/*
 * Holds four Compose navigation transition lambdas (enter, exit, pop enter, pop exit) and builds
 * route-specific copies without changing the original. withRouteTransitions wraps every lambda in
 * a check of the routes of the initial and target back stack entries. On a match it uses a lambda
 * from another set, and otherwise it falls back to the existing one. Repeated calls nest these
 * wrappers, so the outermost match wins at animation time. default supplies a base where every
 * transition is None.
 */
package app.navigation9

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * When the pop lambdas are omitted they reuse the enter and exit lambdas.
 */
data class NavigationTransitions(
    val enterTransitionChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    val exitTransitionChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    val popEnterTransitionChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        enterTransitionChain,
    val popExitTransitionChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        exitTransitionChain
) {
    /**
     * Example: withRouteTransitions("a", "b") makes a→b use the slideTransitions() lambdas and
     * b→a, including a pop back, use the fadeTransitions() lambdas. Any other pair of routes keeps
     * this instance's lambdas.
     */
    fun withRouteTransitions(
        fromRoute: String,
        toRoute: String,
        enterTransition: NavigationTransitions = TransitionDefaults.slideTransitions(),
        exitTransition: NavigationTransitions = TransitionDefaults.fadeTransitions()
    ): NavigationTransitions {
        // The second wrap is the outer one, so the to→from check runs first, and if fromRoute
        // equals toRoute the exitTransition set wins.
        return this.combineTransitions(fromRoute, toRoute, enterTransition)
            .combineTransitions(toRoute, fromRoute, exitTransition)
    }

    /**
     * Each of the four slots is wrapped on its own. ifMatch comes from the same slot of
     * transitions and otherwise comes from this instance, and the result is a new object.
     */
    private fun combineTransitions(
        fromRoute: String,
        toRoute: String,
        transitions: NavigationTransitions
    ): NavigationTransitions {
        return NavigationTransitions(
            enterTransitionChain = createEnterChain(
                fromRoute = fromRoute,
                toRoute = toRoute,
                ifMatch = transitions.enterTransitionChain,
                otherwise = enterTransitionChain
            ),
            exitTransitionChain = createExitChain(
                fromRoute = fromRoute,
                toRoute = toRoute,
                ifMatch = transitions.exitTransitionChain,
                otherwise = exitTransitionChain
            ),
            popEnterTransitionChain = createEnterChain(
                fromRoute = fromRoute,
                toRoute = toRoute,
                ifMatch = transitions.popEnterTransitionChain,
                otherwise = popEnterTransitionChain
            ),
            popExitTransitionChain = createExitChain(
                fromRoute = fromRoute,
                toRoute = toRoute,
                ifMatch = transitions.popExitTransitionChain,
                otherwise = popExitTransitionChain
            )
        )
    }

    private fun matchesRoute(initial: NavBackStackEntry, target: NavBackStackEntry, from: String, to: String): Boolean {
        // Routes are compared as exact strings, so a destination with a null route never matches.
        val initialRoute = initial.destination.route
        val targetRoute = target.destination.route
        return initialRoute == from && targetRoute == to
    }

    private fun createEnterChain(
        fromRoute: String,
        toRoute: String,
        ifMatch: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        otherwise: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition {
        // The returned lambda runs once per transition and reads the scope's current initialState
        // and targetState, so matching happens at animation time, not when the chain is built.
        return {
            if (matchesRoute(this.initialState, this.targetState, fromRoute, toRoute)) {
                ifMatch(this)
            } else {
                otherwise(this)
            }
        }
    }

    private fun createExitChain(
        fromRoute: String,
        toRoute: String,
        ifMatch: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        otherwise: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition {
        // Applies the same selection as createEnterChain, kept separate because it returns an
        // ExitTransition.
        return {
            if (matchesRoute(this.initialState, this.targetState, fromRoute, toRoute)) {
                ifMatch(this)
            } else {
                otherwise(this)
            }
        }
    }




    companion object {
        private val defaultEnterChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
            { EnterTransition.None }
        private val defaultExitChain: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
            { ExitTransition.None }

        /**
         * Every slot returns None, so any transition that falls through to this base does not
         * animate.
         */
        private val DEFAULT = NavigationTransitions(
            enterTransitionChain = defaultEnterChain,
            exitTransitionChain = defaultExitChain,
            popEnterTransitionChain = defaultEnterChain,
            popExitTransitionChain = defaultExitChain
        )

        /**
         * Always returns the same shared instance; combineTransitions builds new objects and never
         * changes it.
         */
        val default: NavigationTransitions
            get() = DEFAULT
    }
}
