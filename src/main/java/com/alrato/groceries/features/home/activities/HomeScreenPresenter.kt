/*
 * Declares the home screen's presenter contract, joining sign-in actions and deep-link handling
 * with login and feature checks, streams of permission, bottom-navigation and shop state, shop
 * selection, loading and error display, and location-permission queries.
 */
package com.alrato.groceries.features.home.activities

import app.analytics.events4.SignInActions
import app.deeplink.handler.DeepLinkHandler
import app.navigation2.BottomNavigationState
import app.navigation2.SpgEntryPointViewState
import app.variants.Variant
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.State

interface HomeScreenPresenter : SignInActions, DeepLinkHandler {
    fun isLoggedIn(): Boolean
    fun observeCaldeTiaPermissionState(): SharedFlow<EnterCaldeTiaPermissionState>
    fun observeNavigationEvents(): StateFlow<BottomNavigationState>
    fun navigateToScreen(navId: Int)
    fun isCaldeTiaEnabled(): Boolean
    fun observeShops():SharedFlow<Variant>
    fun selectShop(shopId: String)
    /**
     * Returns a Compose State rather than a flow, so composables can read dialog state directly.
     */
    fun observeDialogEvents(): State<SpgEntryPointViewState>
    fun showLoading()
    fun hideLoading()
    fun onCaldeTiaClosed()
    /**
     * The branch id may be null, and location access is passed as a function that an
     * implementation can call when it needs the answer.
     */
    fun handleCaldeTiaDeepLink(spgBranchIdFromDeepLink: String?, canGetDeviceLocation: () -> Boolean)
    fun showPermissionRationale()
    fun isLocationPermissionGranted(): Boolean
    fun showError()
}
