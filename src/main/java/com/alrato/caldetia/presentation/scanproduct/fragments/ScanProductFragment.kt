/*
 * Shows the product-scanning Compose screen in a fragment, backed by a fragment-scoped view model,
 * and maps each scan status the screen reports to a navigation step or to opening the app
 * settings. The toolbar title is chosen from the current back stack destination when the content
 * is set. Moving to the trolley carries a checkout flag, and moving to complete-shop carries the
 * barcode that the view model currently holds.
 */
package com.alrato.caldetia.presentation.scanproduct.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cyvavo.ScanStatus as NavigationAction
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.ui.utils.StringContent
import resources.R
import scanproduct.ui.ScanProductScreen
import app.navigation4.SettingsOpener
import scanning.viewmodel.ScanProductViewModel

public class ScanProductFragment : ScanProductFragmentBase() {

    override val firebaseScreen: CaldeTiaFirebaseScreen.Scanner
        get() = CaldeTiaFirebaseScreen.Scanner

    override val logTag: String
        get() = "ScanProductFragment"

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is shared
     * with the screen.
     */
    private val viewModel by viewModels<ScanProductViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            ScanProductScreen(
                title = titleResources,
                logger = logger,
                viewModel = viewModel,
                onAction = ::onAction,
            )
        }
    }

    /**
     * Idle and Failed both lead back up the stack; the remaining statuses each go to their own
     * destination or to settings.
     */
    private fun onAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Scanning -> onItemScanned()
            is NavigationAction.Found -> onUnrecognisedScan()
            is NavigationAction.Idle -> onBackPressed()
            is NavigationAction.Failed -> onBackPressed()
            is NavigationAction.Closed -> onOpenSettings()
        }
    }

    // The title shows the trolley when the current destination is the trolley screen
    private val titleResources: StringContent.Resources
        get() =
            when (findNavController().currentBackStackEntry?.destination?.id) {
                // If there is no current entry or destination, the id is null and the default
                // toolbar title is used.
                R.id.spg_trolley_fragment -> R.string.spg_trolley
                else -> R.string.spg_toolbar_title
            }.let { StringContent.Resources(resId = it) }

    private fun onOpenSettings(): Unit = SettingsOpener(requireContext()).openAppSettings()

    private fun onBackPressed() {
        findNavController().navigateUp()
    }

    /**
     * A global action, so the trolley can be reached from whichever destination is current, and
     * "start_checkout" is set to true for it.
     */
    private fun onItemScanned(): Unit = findNavController().navigate(
        R.id.spg_global_action_to_trolley_fragment,
        bundleOf("start_checkout" to true),
    )

    private fun onUnrecognisedScan() {
        // The barcode is read from the view model at the moment of navigation, not when the screen
        // was built.
        val arguments = bundleOf("decoded_info" to viewModel.endOfTransactionBarcode)
        findNavController().navigate(
            R.id.spg_action_scan_product_to_complete_shop,
            arguments
        )
    }

    companion object
}
