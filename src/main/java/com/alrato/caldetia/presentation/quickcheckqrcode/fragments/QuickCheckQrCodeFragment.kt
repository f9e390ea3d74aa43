/*
 * Hosts the quick-check QR code Compose screen and maps each state value it reports to a
 * navigation outcome. The screen gets a single callback, which is routed through
 * handleQuickCheckAction. There, Pending closes the host activity, and Idle moves forward to the
 * inform-location destination without passing any arguments.
 */
package com.alrato.caldetia.presentation.quickcheckqrcode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.uistate.RequestState as QuickCheckQrCodeScreenAction
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import dagger.hilt.android.AndroidEntryPoint
import caldetia.quickcheckqrcode.ui.QuickCheckQrCodeScreen
import caldetia.R

@AndroidEntryPoint
class QuickCheckQrCodeFragment : BaseQuickCheckQrCodeFragment() {

    override val logTag: String
        get() = "QuickCheckQrCodeFragment"
    override val firebaseScreen: CaldeTiaFirebaseScreen.Onboarding.QuickCheckQrCode
        get() = CaldeTiaFirebaseScreen.Onboarding.QuickCheckQrCode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposing on window detach ties the composition to this view, so recreating the view
        // builds a fresh Compose tree.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            QuickCheckQrCodeScreen(::onQuickCheckQrCodeScreenAction)
        }
    }

    private fun onQuickCheckQrCodeScreenAction(action: QuickCheckQrCodeScreenAction) = handleQuickCheckAction(action)

    private fun handleQuickCheckAction(action: QuickCheckQrCodeScreenAction) {
        // Pending finishes the whole host activity rather than popping one screen, so everything
        // in that activity closes. Idle navigates with no bundle, unlike the onboarding step,
        // which forwards its arguments.
        when (action) {
            QuickCheckQrCodeScreenAction.Pending -> {
                requireActivity().finish()
            }

            QuickCheckQrCodeScreenAction.Idle -> {
                findNavController().navigate(R.id.spg_quick_check_qr_code_fragment_to_inform_location_fragment)
            }
        }
    }

    companion object
}
