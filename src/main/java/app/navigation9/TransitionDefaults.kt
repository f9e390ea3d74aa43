package app.navigation9

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * These are preset NavigationTransitions built from container slides that share one easing and one
 * duration in milliseconds.
 */
object TransitionDefaults {

    /**
     * Enter slides in and exit slides out, both toward SlideDirection.End. The default of 250
     * gives a quarter-second animation. No pop lambdas are passed, so pops reuse these two.
     */
    internal fun fadeTransitions(easing: Easing = FastOutSlowInEasing, duration: Int = 250): NavigationTransitions {
        return NavigationTransitions(
            enterTransitionChain = enterFadeChain(easing, duration),
            exitTransitionChain = exitSlideChain(easing, duration)
        )
    }

    /**
     * Enter and exit both slide toward SlideDirection.Start, and pop transitions reuse them because
     * none are passed.
     */
    internal fun slideTransitions(easing: Easing = FastOutSlowInEasing, duration: Int = 250): NavigationTransitions {
        return NavigationTransitions(
            enterTransitionChain = enterSlideChain(easing, duration),
            exitTransitionChain = exitFadeChain(easing, duration)
        )
    }

    /**
     * Despite the name, this slides in toward SlideDirection.End instead of changing alpha.
     */
    private fun enterFadeChain(
        easing: Easing,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    private fun enterSlideChain(
        easing: Easing,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(
                    durationMillis = duration,
                    easing = easing
                )
            )
        }

    /**
     * Despite the name, this slides out toward SlideDirection.Start, matching the direction of
     * enterSlideChain.
     */
    private fun exitFadeChain(
        easing: Easing,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(
                    durationMillis = duration,
                    easing = easing
                )
            )
        }

    private fun exitSlideChain(
        easing: Easing,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }
}
