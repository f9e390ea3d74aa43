/*
 * Hosts the end-of-transaction Compose screen inside a fragment and turns the screen's events into
 * app actions. The screen gets the shared logger and a callback into this fragment; each event it
 * reports is then handled by navigation or by opening the app's system settings. A detected
 * end-of-transaction barcode is passed on to the complete-shop destination as a bundle argument.
 */
package com.alrato.caldetia.presentation.quadevo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import app.caldetia.endoftransaction.EndOfTransactionEvent
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import resources.R
import quadevo.ui.QuadeVoScreen
import app.navigation4.SettingsOpener

public class QuadeVoFragment : BaseQuadeVoFragment() {
    override val logTag: String
        get() = "QuadeVoFragment"

    override val firebaseScreen: CaldeTiaFirebaseScreen.Scanner
        get() = CaldeTiaFirebaseScreen.Scanner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition's lifetime to the view, so it is disposed when the view leaves the
        // window or is released from a pool.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            QuadeVoScreen(
                logger = logger,
                navigationAction = this@QuadeVoFragment::onAction,
            )
        }
    }

    private fun onAction(action: EndOfTransactionEvent) {
        when (action) {
            is EndOfTransactionEvent.OnRetry -> onRetry()
            is EndOfTransactionEvent.OnBack -> onOpenSettings()
            is EndOfTransactionEvent.OnEotbDetected -> navigateToCompleteShop(action.endOfTransactionBarcode)
        }
    }

    private fun onOpenSettings(): Unit = SettingsOpener(requireContext()).openAppSettings()

    private fun onRetry() {
        // Retry pops this screen off the back stack and returns to the previous destination.
        findNavController().navigateUp()
    }

    private fun navigateToCompleteShop(endOfTransactionBarcode: EndOfTransactionBarcode) {
        // The barcode travels under the "decoded_info" key, so the receiving destination must read
        // that same key.
        val arguments = bundleOf("decoded_info" to endOfTransactionBarcode)
        findNavController().navigate(
            R.id.spg_action_end_of_transaction_to_complete_shop_fragment,
            arguments,
        )
    }

    companion object
}
