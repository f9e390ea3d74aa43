/*
 * Parcelable navigation destinations for the get-started flow, each object fixing the route string
 * used to reach it.
 */
package com.alrato.groceries.features.registration.getstarted.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being Parcelable lets a destination be saved and restored as navigation or UI state.
 */
sealed class GetStartedNavDestination(val route: String) : Parcelable {

    companion object;

    @Parcelize
    object GetStartedPages : GetStartedNavDestination("getStarted")

    @Parcelize
    object JoinRalteZoSuccess : GetStartedNavDestination("joinRalteZoSuccess")

    @Parcelize
    object InStoreOnboardingPages : GetStartedNavDestination("inStoreOnboarding")
}
