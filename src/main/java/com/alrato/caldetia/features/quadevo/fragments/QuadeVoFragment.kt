/*
 * Runs a camera barcode-scanning screen that reads Code 128, EAN-13 and QR codes, hands decoded
 * results to the view model and navigates onward once the view model reports a decoded state. The
 * base fragment calls the overridden hooks for binding, layout, preview view, error view and
 * analyzer, and this class adds the toolbar, observers and click listeners once the view exists.
 * Screen state drives navigation, while view model events can restart scanning. Simulate buttons
 * feed synthetic scans into the same view model, so they follow the same path as real scans.
 */
package com.alrato.caldetia.features.quadevo.fragments

import accessibility.DrawableSemantics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import camera.BarcodeAnalyzer
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.alrato.caldetia.features.quadevo.viewmodels.QuadeVoViewModel
import com.alrato.caldetia.shared.errors.CaldeTiaErrorView
import common.Result2
import databinding.GetTrolleyEstimatedItemTotals
import extensions.showErrorMessage
import kotlinx.coroutines.launch
import scanner.ScanEvent
import scanner.ScanState
import caldetia.R
import toolbar.SpgTopAppBarWithIcon

internal class QuadeVoFragment :
    CaldeTiaBaseFragment<GetTrolleyEstimatedItemTotals>() {

    // --- ViewModel ---
    private val viewModel: QuadeVoViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater) = GetTrolleyEstimatedItemTotals.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        updatePreviewScaleType()
        updateButtonVisibility()
    }

    // --- UI Logic ---
    private fun updateButtonVisibility() {
        // Visibility is read once from scanState() here, so the buttons do not change later if
        // scanning becomes active or inactive.
        val visibility = if (scanState().isActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.secondSimulateButton.visibility = visibility
        binding.simulateButton.visibility = visibility
    }

    private fun updatePreviewScaleType() {
        // FIT_XY stretches the overlay to fill the view and FIT_CENTER keeps its aspect ratio; the
        // same flag is passed to the analyzer as isStretched so the overlay and the analysis use
        // matching geometry.
        binding.spgQuadeVoOverlay.scaleType = if (viewModel.isStretchPreview) {
            ImageView.ScaleType.FIT_XY
        } else {
            ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun getLogTag(): String = "QuadeVoFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupObservers()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.secondSimulateButton.setOnClickListener { viewModel.simulateSecondEndOfTransactionScan() }
        binding.simulateButton.setOnClickListener { viewModel.simulateEndOfTransactionScan() }
    }

    // --- Observers ---
    private fun setupObservers() {
        // Collection stops when the lifecycle drops below STARTED and restarts on return, so
        // navigation is not attempted while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.screenState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            ).collect { state ->
                if (state !is ScanState.Idle && state is ScanState.Decoded) {
                    // Only a Decoded state leads anywhere; its decoded info is passed to the next
                    // screen under the "DECODED_INFO" key, and every other state is ignored.
                    val arguments = bundleOf("DECODED_INFO" to state.decodedInfo)
                    findNavController().navigate(
                        R.id.spg_action_end_of_transaction_to_complete_shop_fragment,
                        arguments,
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while RESUMED, and Restart is the only event acted on; any
            // other event is dropped.
            viewModel.events.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED,
            ).collect { event ->
                if (event == ScanEvent.Restart) {
                    restartScanning()
                }
            }
        }
    }

    // --- Toolbar ---
    private fun setupToolbar() {
        binding.spgToolbor.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties the toolbar to the fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                SpgTopAppBarWithIcon(
                    navBack = { findNavController().navigateUp() },
                    navBackIcon = R.drawable.spg_back_navigation_icon,
                    navBackContentDescriptionRes = R.string.empty_string,
                    titleRes = R.string.spg_scan_end_of_transaction,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // The test tag and drawable semantics let UI tests find the toolbar and
                        // check its back icon; mergeDescendants is false so child nodes keep their
                        // own semantics.
                        testTag = "spgQuadeVoToolbar"
                        DrawableSemantics.setDrawableResource(
                            this,
                            R.drawable.spg_back_navigation_icon,
                        )
                    },
                    backgroundColor = Color.White,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Starting the camera in every onStart brings the preview and analysis back each time the
        // screen becomes visible again.
        startCamera()
    }

    override fun getErrorView(): CaldeTiaErrorView = binding.spgQuadeVoCameraPermissionDenied

    override fun getPreviewView(): PreviewView = binding.spgQuadeVoPreview

    override fun createBarcodeAnalyzer(): BarcodeAnalyzer {
        // Only these three formats are requested, so the scanner does not report other
        // symbologies.
        val options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_QR_CODE,
                )
                .build()
        // A successful result passes the barcode list to the view model, and a failure shows only
        // the exception's message to the user.
        return BarcodeAnalyzer(
            analyzerScope = getAnalyzerExecutor(),
            options = options,
            isStretched = viewModel.isStretchPreview,
        ) { result ->
            when (result) {
                is Result2.Success -> viewModel.onCaldeTiaBarcodes(result.value)
                is Result2.Failure -> showErrorMessage(result.exception.message)
            }
        }
    }

    companion object
}
