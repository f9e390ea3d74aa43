/*
 * Destinations the splash screen can emit, each carrying the action to run when navigating.
 */
package com.alrato.groceries.features.splash

import getstarted.GetStartedAction

sealed interface NavRoute {
    object LaunchRoute : NavRoute
    data class Home(val action: GetStartedAction) : NavRoute
    data class PushNotification(val action: SplashAction) : NavRoute
}
