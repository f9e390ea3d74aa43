package app.navigation9

import W.F_2
import W.M_2
import W.k_2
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
     * Enter slides in and exit slides out, both toward SlideDirection.b(). The default of 250
     * gives a quarter-second animation. No pop lambdas are passed, so pops reuse these two.
     */
    internal fun fadeTransitions(easing: F_2 = M_2.m(), duration: Int = 250): NavigationTransitions {
        return NavigationTransitions(
            enterTransitionChain = enterFadeChain(easing, duration),
            exitTransitionChain = exitSlideChain(easing, duration)
        )
    }

    /**
     * Enter and exit both slide toward SlideDirection.e(), and pop transitions reuse them because
     * none are passed.
     */
    internal fun slideTransitions(easing: F_2 = M_2.m(), duration: Int = 250): NavigationTransitions {
        return NavigationTransitions(
            enterTransitionChain = enterSlideChain(easing, duration),
            exitTransitionChain = exitFadeChain(easing, duration)
        )
    }

    /**
     * Despite the name, this slides in toward SlideDirection.b() instead of changing alpha.
     */
    private fun enterFadeChain(
        easing: F_2,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.b(),
            animationSpec = k_2.l(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    private fun enterSlideChain(
        easing: F_2,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.e(),
                animationSpec = k_2.l(
                    durationMillis = duration,
                    easing = easing
                )
            )
        }

    /**
     * Despite the name, this slides out toward SlideDirection.e(), matching the direction of
     * enterSlideChain.
     */
    private fun exitFadeChain(
        easing: F_2,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.e(),
                animationSpec = k_2.l(
                    durationMillis = duration,
                    easing = easing
                )
            )
        }

    private fun exitSlideChain(
        easing: F_2,
        duration: Int
    ): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.b(),
            animationSpec = k_2.l(
                durationMillis = duration,
                easing = easing
            )
        )
    }
}
