/*
 * Shows the confirm-location step as Compose content inside a fragment. When the view is created,
 * it takes a location source from its arguments or from the activity-scoped shared state and
 * passes it to the view model, then routes back presses. The Compose content renders the view
 * model's collected state and handles its effects, going to the holding screen on
 * ProceedToScanBay. Screen actions return through onConfirmLocationAction, which either calls the
 * view model or navigates. Most destinations depend on the start_new_shop_flow flag.
 */
package com.alrato.caldetia.features.confirmlocation.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.alrato.caldetia.features.confirmlocation.models.ConfirmLocationEffect
import com.alrato.caldetia.features.confirmlocation.models.ConfirmLocationScreenAction
import com.alrato.caldetia.features.confirmlocation.viewmodels.ConfirmLocationViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.sdk.services.branch.model.Branch

import com.alrato.caldetia.features.confirmlocation.fragments.EffectHandler

import caldetia.R

import screens.ConfirmLocationScreen

import sharedstate.ScanPayGoSharedState

public class ConfirmLocationFragment : ConfirmLocationBaseFragment() {
    private val viewModel: ConfirmLocationViewModel by viewModels()
    /**
     * The declared type is ScanPayGoSharedState, but the instance is a CaldeTiaSharedViewModel
     * scoped to the activity, so it outlives this fragment's view.
     */
    private val sharedViewModel: ScanPayGoSharedState by activityViewModels<CaldeTiaSharedViewModel>()
    private val decodedInfo by lazy { arguments?.getString("DECODED_INFO") }
    /**
     * A missing key and a null arguments bundle both give false.
     */
    private val isStartNewShopFlow by lazy { arguments?.getBoolean("start_new_shop_flow", false) ?: false }

    /**
     * API 33 and above use the typed getParcelable overload, and older levels fall back to the
     * deprecated untyped one; the value is read once, on first use in loadLocation.
     */
    private val branch: Branch? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("branch", Branch::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("branch")
        }
    }

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val effects = viewModel.effects
                // Effects are collected against viewLifecycleOwner; only ProceedToScanBay is acted
                // on here, and every other effect is ignored.
                EffectHandler(
                    effects,
                    lifecycleOwner = viewLifecycleOwner,
                    onEffect = { effect ->
                        if (effect is ConfirmLocationEffect.ProceedToScanBay) {
                            findNavController().navigate(R.id.spg_action_confirm_location_to_holding_screen)
                        }
                    },
                )

                ConfirmLocationScreen(
                    state = state,
                    onAction = ::onConfirmLocationAction,
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the back callback is registered; if loadLocation throws, onViewCreated fails
        // at this point.
        loadLocation()
        setupOnBackPressCallback()
    }

    private fun onConfirmLocationAction(action: ConfirmLocationScreenAction) {
        when (action) {
            is ConfirmLocationScreenAction.OnBackTap -> handleBack()
            is ConfirmLocationScreenAction.ContinueTapped -> onContinue()
            is ConfirmLocationScreenAction.BackToScan -> navigateBackToScan()
            is ConfirmLocationScreenAction.NavigateToScanQrCode -> navigateToScanQrCode()
            is ConfirmLocationScreenAction.NavigateToCaldeTiaTrolley -> navigateToTrolleyOrSplash()
            is ConfirmLocationScreenAction.CaldeTiaBanner -> onPayGoAction()
        }
    }

    private fun setupOnBackPressCallback() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                },
            )
    }

    // Argument branch first, then decoded QR info, then the shared session's value.
    private fun loadLocation() {
        // The first non-null source wins: arguments holding both a branch and DECODED_INFO load
        // only the branch. If none of the four cases holds, the IllegalArgumentException escapes
        // view creation.
        when {
            branch != null -> viewModel.loadFromBranch(branch!!)
            decodedInfo != null -> viewModel.loadFromDecodedInfo(decodedInfo!!)
            // The shared branchVo goes through the same decoded-info loader as the argument
            // string.
            sharedViewModel.branchVo != null -> viewModel.loadFromDecodedInfo(sharedViewModel.branchVo!!)
            isStartNewShopFlow -> viewModel.loadFromStartNewShopFlow()
            else -> throw IllegalArgumentException("No valid branchId or startNewShopFlag passed.")
        }
    }

    private fun handleBack() {
        // In the new-shop flow this pops one destination; otherwise the whole activity is
        // finished.
        if (isStartNewShopFlow) {
            findNavController().navigateUp()
        } else {
            requireActivity().finish()
        }
    }

    private fun navigateToScanQrCode() {
        findNavController().navigate(R.id.spg_action_confirm_location_back_to_scan_qr_code)
    }

    private fun navigateBackToScan() {
        // Sets the back-press flag on the shared state before either navigation runs.
        sharedViewModel.flagBackPress()
        if (isStartNewShopFlow) {
            // Passes start_new_shop_flow to the destination; its value is always true in this
            // branch.
            findNavController().navigate(
                R.id.spg_action_start_new_shop_confirm_location_back_to_scan_qr_code,
                bundleOf("start_new_shop_flow" to isStartNewShopFlow),
            )
        } else {
            findNavController().navigate(R.id.spg_action_confirm_location_back_to_scan_qr_code)
        }
    }

    private fun onContinue() = viewModel.onContinue()

    private fun navigateToTrolleyOrSplash() {
        // The new-shop flow goes to the trolley screen, and every other flow goes to the splash
        // screen.
        if (isStartNewShopFlow) {
            findNavController().navigate(R.id.spg_action_confirm_location_to_trolley_fragment)
        } else {
            findNavController().navigate(R.id.spg_action_confirm_location_to_splash_screen_fragment)
        }
    }

    override fun getFirebaseScreen(): CaldeTiaFirebaseScreen.Onboarding.ConfirmBranch =
        CaldeTiaFirebaseScreen.Onboarding.ConfirmBranch

    private fun onPayGoAction() = viewModel.onPayGoActionTapped()
}
