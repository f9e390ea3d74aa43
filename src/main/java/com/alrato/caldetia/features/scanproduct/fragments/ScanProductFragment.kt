/*
 * Runs a camera barcode-scanning screen and returns the scanned barcode to the previous screen.
 * Decoded barcodes go from the analyzer to ScanProductViewModel. When its state becomes Scanned,
 * the barcode is stored in the activity-scoped TrolleyContract and the back stack is popped.
 * Checkout is a chain: a CheckoutRequested event calls startCheckout, and the resulting trolley
 * effects drive a loading dialog and then navigation. The overrides supply BaseScanFragment with
 * the preview view, error view, log tag and image analyzer.
 */
package com.alrato.caldetia.features.scanproduct.fragments

import analysis.BarcodeAnalyzer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import barcode.ScannerOptions
import com.alrato.caldetia.features.scanproduct.viewmodels.ScanProductViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.features.trolley.models.TrolleyEffect
import com.alrato.caldetia.shared.errors.CaldeTiaErrorView
import components.ScanPayGoTopAppBar
import databinding.FragmentScanProductBinding
import dialogs.LoadingDialogFragment
import extensions.dismissDialog
import extensions.isDialogShowing
import kotlinx.coroutines.launch
import models.CheckoutRequested
import models.ResumeScanning
import models.ScanState
import resources.SplashScreenIds
import resources.StringResources
import results.Result2
import trolley.TrolleyContract

class ScanProductFragment : BaseScanFragment<FragmentScanProductBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater) = FragmentScanProductBinding.inflate(layoutInflater)

    private val scanProductViewModel: ScanProductViewModel by viewModels()
    /**
     * Scoped to the activity, so the pending barcode and trolley effects outlive this fragment
     * once it is popped; only the TrolleyContract interface is used here.
     */
    private val sharedViewModel: TrolleyContract by activityViewModels<CaldeTiaSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, then the top bar, observers, back handler and click listeners are
        // attached to the created view.
        super.onViewCreated(view, savedInstanceState)
        setupTopAppBar()
        setupObservers()
        setupOnBackPressCallback()
        setupClickListeners()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        updateImageScaleType()
        updateVisibility()
    }

    private fun handleCheckoutEffect(effect: TrolleyEffect.Checkout) {
        // Every branch dismisses the loading dialog before leaving the screen. Success moves on to
        // complete shop, while Failure and Cancelled both just return to the previous destination.
        when (effect) {
            is TrolleyEffect.Checkout.Loading -> showCheckoutLoading()
            is TrolleyEffect.Checkout.Success -> {
                hideCheckoutLoading()
                navigateToCompleteShop()
            }

            is TrolleyEffect.Checkout.Failure -> {
                hideCheckoutLoading()
                findNavController().popBackStack()
            }

            is TrolleyEffect.Checkout.Cancelled -> {
                hideCheckoutLoading()
                findNavController().popBackStack()
            }
        }
    }

    private fun navigateToCompleteShop() {
        // The destination must read the end-of-transaction barcode under the same "DECODED_INFO"
        // key.
        findNavController().navigate(
            SplashScreenIds.spg_action_scan_product_to_complete_shop,
            bundleOf("DECODED_INFO" to scanProductViewModel.endOfTransactionBarcode),
        )
    }

    private fun updateVisibility() {
        // Both simulate buttons are visible only when debugConfig is enabled; otherwise they are
        // set to GONE_VISIBILITY.
        val visibility = if (debugConfig.isEnabled()) View.VISIBLE else GONE_VISIBILITY
        binding.spgScanProductSimulateEan8.visibility = visibility
        binding.spgScanProductSimulateEan13.visibility = visibility
    }

    private fun updateImageScaleType() {
        // In debug mode the overlay is stretched to fill the view; otherwise its aspect ratio is
        // kept.
        binding.spgScanProductOverlay.scaleType = when {
            scanProductViewModel.isDebugMode -> ImageView.ScaleType.FIT_XY
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun setupClickListeners() {
        // The EAN-8 button goes through onScanClicked and the EAN-13 button through
        // onManualEntryClicked; the clicked view is not used by either.
        binding.spgScanProductSimulateEan8.setOnClickListener {
            onScanClicked(it)
        }
        binding.spgScanProductSimulateEan13.setOnClickListener {
            onManualEntryClicked(it)
        }
    }

    private fun onScanClicked(view: View) {
        scanProductViewModel.simulateEan8Scan()
    }

    private fun onManualEntryClicked(view: View) {
        scanProductViewModel.simulateEan13Scan()
    }

    override val errorView: CaldeTiaErrorView
        get() = binding.spgScanProductCameraPermissionDenied
    override val previewView: PreviewView
        get() = binding.spgScanProductPreview

    private fun showCheckoutLoading() {
        // The tag check stops repeated Loading effects from stacking dialogs; hideCheckoutLoading
        // dismisses by the same tag.
        if (parentFragmentManager.isDialogShowing("checkout_loading")) return
        val dialog = LoadingDialogFragment.newInstance(
            message = getString(StringResources.spg_loading_checkout),
            isCancellable = false,
        )
        dialog.setDisplayDelay(100)
        dialog.show(parentFragmentManager, "checkout_loading")
    }

    private fun hideCheckoutLoading() {
        parentFragmentManager.dismissDialog("checkout_loading")
    }

    private fun setupObservers() {
        // Called before any of the collectors below are launched.
        sharedViewModel.cancelTrolleyEvents()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected while at least STARTED. The barcode is stored in the shared model before
            // popping, so it is already pending when the previous screen resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scanProductViewModel.screenState.collect { state ->
                    if (state is ScanState.Scanned) {
                        sharedViewModel.setPendingBarcode(state.barcode)
                        findNavController().popBackStack()
                    }
                }
            }
        }

        // UI-bound streams (RESUMED)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both flows are collected only while RESUMED, cancelled on pause and restarted on
            // resume. Each gets its own child launch because collect suspends, and a single
            // sequential block would never reach the second flow.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    scanProductViewModel.events.collect { event ->
                        when (event) {
                            is ResumeScanning -> {
                                resumeScanning()
                            }

                            is CheckoutRequested -> sharedViewModel.startCheckout()
                        }
                    }
                }

                launch {
                    sharedViewModel.trolleyEffects.collect { effect ->
                        handleCheckoutEffect(effect)
                    }
                }
            }
        }
    }

    private fun setupOnBackPressCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // it is registered and enabled, back always pops the nav stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            },
        )
    }

    private fun setupTopAppBar() {
        // Determine the correct title based on the navigation path
        val isItemsRoute = findNavController().previousBackStackEntry?.destination?.id ==
            SplashScreenIds.spg_trolley_fragment
        val titleRes = if (isItemsRoute) {
            StringResources.spg_trolley
        } else {
            StringResources.spg_shopping_list
        }

        binding.spgScanProductTopAppBar.apply {
            // The composition is disposed together with the fragment's view tree rather than when
            // the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ScanPayGoTopAppBar(titleRes) }
        }
    }

    override val logTag get() = "ScanProductFragment"
    companion object {
        const val GONE_VISIBILITY = 8
    }

    override fun createImageAnalyzer(): BarcodeAnalyzer {
        // Barcode format flags accepted by the scanner
        val options = ScannerOptions.Builder()
            .setFormats(1, 64, 32, 256)
            .build()

        // Successful results forward the detected barcodes to the view model. A failure only shows
        // the exception message as a short toast and scanning is not otherwise affected here.
        return BarcodeAnalyzer(
            scanner = barcodeScanner,
            options = options,
            debugMode = scanProductViewModel.isDebugMode,
            onBarcodesDetected = { result ->
                when (result) {
                    is Result2.Success -> scanProductViewModel.onCaldeTiaBarcodes(result.data)

                    is Result2.Failure -> {
                        val message = result.exception.message
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            },
        )
    }
}
