/*
 * Hosts the Compose QR scanner screen and turns the navigation actions it emits into fragment
 * navigation. ScanQrCodeScreen reports each action through onAction, which dispatches on the
 * action type to a private helper that moves through the nav graph, opens the app's system
 * settings or finishes the activity. The start-new-shop flag in the fragment arguments is read
 * afresh on each access. It decides whether dismissing pops the back stack or closes the activity,
 * and which confirm-location destination receives the decoded branch.
 */
package com.alrato.caldetia.presentation.scanqrcode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.presentation.scanqrcode.models.ScanQrCodeScreenAction
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import resources.R
import app.scanqrcode.ui.ScanQrCodeScreen
import app.navigation4.SettingsOpener

/**
 * Screen for scanning QR codes for entry to the store in determining branch.
 */
class ScanQrCodeFragment : ScanQrCodeFragmentBase() {

    override val logTag = "ScanQrCodeFragment"

    override val firebaseScreen = CaldeTiaFirebaseScreen.Scanner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container, not kept alive while the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                ScanQrCodeScreen(logger = logger, onEvent = ::onAction)
            }
        }
    }

    /**
     * False when there are no arguments or the key is absent, since getBoolean then yields false
     * and a null never equals true.
     */
    private val isStartingNewShop: Boolean
        get() = arguments?.getBoolean(START_NEW_SHOP_FLOW) == true

    private fun navigateBack() {
        // In the new-shop flow leaving pops the nav back stack; otherwise the hosting activity is
        // finished outright.
        if (isStartingNewShop) {
            findNavController().navigateUp()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The new-shop branch also forwards the flag (always true here), so the two flows stay
     * distinguishable downstream.
     */
    private fun navigateToConfirmLocation(branchId: String) {
        if (isStartingNewShop) {
            findNavController().navigate(
                R.id.spg_action_scan_qr_code_to_new_shop_confirm_location_fragment,
                bundleOf(
                    KEY_DECODED_INFO to BranchId(branchId),
                    START_NEW_SHOP_FLOW to isStartingNewShop,
                    LOCATION_METHOD to LocationMethod.qrCode()
                )
            )
        } else {
            findNavController().navigate(
                R.id.spg_action_scan_qr_code_to_confirm_location_fragment,
                bundleOf(
                    KEY_DECODED_INFO to BranchId(branchId),
                    LOCATION_METHOD to LocationMethod.qrCode()
                )
            )
        }
    }

    private fun openSettings() {
        SettingsOpener(requireContext()).openAppSettings()
    }

    private fun navigateToQuickCheck() {
        findNavController().navigate(R.id.spg_action_scan_qr_code_to_quick_check_qr_code_fragment)
    }

    /**
     * Dismiss leaves the scanner, Back opens the app settings page, Retry moves to the quick-check
     * scanner and QrCodeDecoded passes its branch id on to location confirmation.
     */
    private fun onAction(action: ScanQrCodeScreenAction.NavigationAction) {
        when (action) {
            is ScanQrCodeScreenAction.NavigationAction.Dismiss -> navigateBack()
            is ScanQrCodeScreenAction.NavigationAction.Back -> openSettings()
            is ScanQrCodeScreenAction.NavigationAction.Retry -> navigateToQuickCheck()
            is ScanQrCodeScreenAction.NavigationAction.QrCodeDecoded -> navigateToConfirmLocation(action.branchId)
        }
    }

    companion object {
        private const val START_NEW_SHOP_FLOW = "start_new_shop_flow"
        private const val KEY_DECODED_INFO = "decoded_info"
        private const val LOCATION_METHOD = "location_method"
    }
}
