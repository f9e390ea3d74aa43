package com.alrato.groceries.features.home.activities

import app.analytics.events4.SignInActions
import app.deeplink.handler.DeepLinkHandler
import app.navigation2.BottomNavigationState
import app.navigation2.SpgEntryPointViewState
import app.variants.Variant
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import kotlinx.coroutines.flow.SharedFlow as DataStream
import kotlinx.coroutines.flow.StateFlow as StateStream
import androidx.compose.runtime.State as ComposeState

/**
 * Implementations must also provide every member of SignInActions and DeepLinkHandler.
 */
interface HomeScreenPresenter : SignInActions, DeepLinkHandler {
    fun isLoggedIn(): Boolean
    fun observeCaldeTiaPermissionState(): DataStream<EnterCaldeTiaPermissionState>
    fun observeNavigationEvents(): StateStream<BottomNavigationState>
    fun navigateToScreen(navId: Int)
    fun isCaldeTiaEnabled(): Boolean
    fun observeShops():DataStream<Variant>
    fun selectShop(shopId: String)
    fun observeDialogEvents(): ComposeState<SpgEntryPointViewState>
    fun showLoading()
    fun hideLoading()
    fun onCaldeTiaClosed()
    /**
     * The location check is passed as a function, so it runs only when, and as often as, the
     * implementation calls it, not once at the call site.
     */
    fun handleCaldeTiaDeepLink(spgBranchIdFromDeepLink: String?, canGetDeviceLocation: () -> Boolean)
    fun showPermissionRationale()
    fun isLocationPermissionGranted(): Boolean
    fun showError()
}
