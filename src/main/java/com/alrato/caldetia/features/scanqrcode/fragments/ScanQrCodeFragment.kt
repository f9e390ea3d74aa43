/*
 * Runs a camera scanning screen: camera frames go through a BarcodeAnalyzer whose successful
 * results are handed to the view model, which then emits screen states that this fragment turns
 * into navigation. A start-new-shop flag is read from the arguments in onAttach. That flag decides
 * both which confirm-location destination receives the decoded info and whether back or close pops
 * the back stack or finishes the activity. onViewCreated wires the Compose toolbar, two
 * lifecycle-bound flow collectors, the simulation buttons and a back-press callback. analyzeImage,
 * onPermissionDenied, cameraExecutor and appEnvironment are used here but defined outside this
 * class.
 */
package com.alrato.caldetia.features.scanqrcode.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.compose.ui.Modifier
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
import com.alrato.caldetia.R
import com.alrato.caldetia.databinding.FragmentScanQrCodeBinding
import com.alrato.caldetia.features.scanqrcode.viewmodels.ScanQrCodeViewModel
import com.alrato.caldetia.shared.errors.CaldeTiaErrorView
import com.alrato.ui.utils.StringContent
import dialogs.showGeneralErrorDialog
import events.PermissionDeniedEvent
import kotlinx.coroutines.launch
import l1.i0_2
import result.Outcome
import state.QrCodeScreenState
import testing.TestSemantics
import toolbar.SpgToolbar

/**
 * A fragment which uses the device camera to scan for a QR code and navigates on
 * with the decoded data
 */
class ScanQrCodeFragment: BaseCameraScanFragment<FragmentScanQrCodeBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes. It
     * supplies the screen state flow, the events flow, the full-screen flag and the simulated
     * scans.
     */
    private val viewModel: ScanQrCodeViewModel by viewModels()

    /**
     * The [PreviewView] that binds QR code scanning for this fragment
     */
    override val previewView: PreviewView get() = binding.spgScanQrCodePreview

    override val permissionDeniedView: CaldeTiaErrorView get() = binding.spgScanQrCodeCameraPermissionDenied

    /**
     * An analyzer used to detect QR codes in the camera feed
     */
    override val analyzer: BarcodeAnalyzer
        get() = BarcodeAnalyzer(
            cameraExecutor,
            BarcodeScannerOptions.Builder().setBarcodeFormats(256).build(),
            viewModel.isFullScreenPreview()
        ) { decodingResults ->
            when (decodingResults) {
                is Outcome.Success -> {
                    // Because analyzer is a getter, each read builds a new BarcodeAnalyzer with
                    // the current full-screen flag. Success data goes straight to the view model,
                    // and the resulting navigation arrives later through the screen state flow
                    // collected in setupObservers.
                    viewModel.onBarcodesDetected(decodingResults.data)
                }
                is Outcome.Failure -> {
                    // Failures only show a short toast with the error's message. requireContext()
                    // throws if this callback runs after the fragment is detached.
                    Toast.makeText(requireContext(), decodingResults.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

    override val logTag: String get() = "ScanQrCodeFragment"

    /**
     * An indicator as to whether we should start a new
     * shop where the default behaviour is to continue
     * with the current shop
     */
    private var startNewShopFlow: Boolean = false

    /**
     * An error [AlertDialog] displayed to the user if
     * QR code detection fails
     */
    override val errorDialog: AlertDialog
        get() = requireActivity().showGeneralErrorDialog(
            isCancelable = false,
            title = StringContent.Resources(R.string.spg_qrcode_detection_error_dialog_title),
            message = StringContent.Resources(R.string.spg_qrcode_detection_error_dialog_message),
            positiveButtonText = StringContent.Resources(R.string.spg_dialog_try_again),
            onPositiveButtonClicked = { _, _ -> analyzeImage() }
        )

    override fun getBinding(layoutInflater: LayoutInflater): FragmentScanQrCodeBinding =
        FragmentScanQrCodeBinding.inflate(layoutInflater)

    /**
     * Handle the retrieved arguments
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // getBoolean returns false when the key is absent, and a null arguments bundle skips
            // this block, so both cases keep the continue-current-shop default.
            startNewShopFlow = getBoolean("start_new_shop_flow")
        }
    }

    /**
     * @see [Fragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupObservers()
        setupClickListeners()
        setupOnBackPressCallback()
    }

    /**
     * Responsible for updating the scale type of the viewfinder
     * and also the visibility of the simulation menu
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        // Both steps only read the view model's flag and the app environment, so their order does
        // not matter.
        updateScaleType()
        updateVisibility()
    }

    /**
     * Sets up the close button toolbar actions.
     */
    private fun setupToolbar() {
        binding.spgToolbar.apply {
            // Disposes the Compose content when the view's lifecycle is destroyed, matching the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The close icon calls the same handler as the system back callback, so both leave
                // the screen the same way.
                SpgToolbar(
                    middleContent = R.string.empty_string,
                    modifier = Modifier.semantics {
                        testTag = "spgScanQrCodeToolbar"
                        TestSemantics.setDrawableId(this, R.drawable.spg_close_button)
                    },
                    navigationIcon = R.drawable.spg_close_button,
                    navigationIconContentDescription = R.string.empty_string,
                    navigationIconOnClicked = ::handleScanQrCodeBackPress,
                    backgroundColor = i0_2.b.d()
                )
            }
        }
    }

    private fun setupObservers() {
        // Screen states are collected only while the view is at least STARTED; flowWithLifecycle
        // cancels collection below that state and restarts it on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getScreenStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Idle does nothing; every Success state leads to navigation.
                    when (it) {
                        is QrCodeScreenState.Idle -> Unit
                        is QrCodeScreenState.Success -> navigateToResult(it)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEventsFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
               // Events are collected only while RESUMED, a stricter state than the screen state
               // collector. Any event other than PermissionDeniedEvent is ignored.
               if (it == PermissionDeniedEvent) {
                   onPermissionDenied()
               }
            }
        }
    }

    private fun setupOnBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleScanQrCodeBackPress()
                }
            }
        )
    }

    /**
     * Updates the scale type of the viewfinder based on the appearance flags
     */
    private fun updateScaleType() {
        // FIT_XY stretches the finder image to fill the view in full-screen preview; FIT_CENTER
        // keeps its aspect ratio inside the view.
        binding.previewViewFinder.scaleType = if (viewModel.isFullScreenPreview()){
            ImageView.ScaleType.FIT_XY
        } else {
            ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Updates the visibility of the simulation menu
     */
    private fun updateVisibility() {
        // The two simulation buttons show only in the staging environment. Otherwise GONE removes
        // them from layout, which also makes them unclickable.
        val visibility = if (appEnvironment.isStaging()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.spgTextView.visibility = visibility
        binding.spgTextView2.visibility = visibility
    }


    /**
     * Initiates the configuration of all the click listeners for
     * the components contained inside the fragment
     */
    private fun setupClickListeners() {
        // Listeners are set in every environment; only the visibility chosen in updateVisibility
        // hides them outside staging.
        binding.spgTextView.setOnClickListener  {
            viewModel.simulateScanBranch789()
        }
        binding.spgTextView2.setOnClickListener {
           viewModel.simulateScanBranchAbc()
        }
    }

    /**
     * Responsible for navigating to the proper view depending on the result conditions
     */
    private fun navigateToResult(it: QrCodeScreenState.Success) {
        // BranchNotAvailable navigates without arguments, while LocationFound passes the decoded
        // info under the DECODED_INFO key.
        when (it) {
            is QrCodeScreenState.Success.BranchNotAvailable -> findNavController().navigate(R.id.spg_action_confirm_location_to_branch_not_available_fragment)
            is QrCodeScreenState.Success.LocationFound -> {
                // In the new-shop flow, the flag is forwarded as true along with the decoded info.
                // Otherwise the key is left out, and a receiver reading it with getBoolean would
                // get false.
                if (startNewShopFlow) {
                    val data = bundleOf(
                        "DECODED_INFO" to it.decodedInfo,
                        "start_new_shop_flow" to startNewShopFlow
                    )
                    findNavController().navigate(
                        R.id.spg_action_scan_qr_code_to_new_shop_confirm_location_fragment,
                        data
                    )
                } else {
                    val data = bundleOf(
                        "DECODED_INFO" to it.decodedInfo
                    )
                    findNavController().navigate(
                        R.id.spg_action_scan_qr_code_to_confirm_location_fragment,
                        data
                    )
                }
            }
        }
    }

    /**
     * Handles back and close button clicks
     */
    private fun handleScanQrCodeBackPress() {
        if (startNewShopFlow) {
            // Returns to the previous destination in the navigation graph, leaving the activity
            // running.
            findNavController().popBackStack()
        } else {
            // Outside the new-shop flow, closing the scanner ends the whole activity rather than
            // one destination.
            requireActivity().finish()
        }
    }

    companion object

}
