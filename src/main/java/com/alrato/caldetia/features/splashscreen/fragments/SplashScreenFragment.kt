/*
 * Shows a Compose splash screen, then navigates to either the complete-shop or the trolley screen
 * after a pause while the view is resumed. The destination depends on the restore status held by
 * the activity-scoped shared view model. onViewCreated starts the observation, and
 * navigationAction picks the destination at the moment of navigation.
 */
package com.alrato.caldetia.features.splashscreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.usecases.restore.RestoreStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.SplashScreenIds
import sharedviewmodel.ScanPayGoSharedViewModelContract
import ui.SplashScreenComposables

class SplashScreenFragment : BaseFragment() {

	companion object

	override fun getLogTag(): String = "SplashScreenFragment"

	/**
	 * activityViewModels shares this instance with the activity and its other fragments, so the
	 * restore status here is whatever that shared scope holds.
	 */
	private val viewModel: CaldeTiaSharedViewModel by activityViewModels()

	private fun getSharedViewModel(): ScanPayGoSharedViewModelContract = viewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ComposeView(requireContext()).apply {
		// Disposes the composition when the fragment's view lifecycle is destroyed, rather than
		// when the ComposeView is detached.
		setViewCompositionStrategy(
			ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
		)
		setContent(
			content = SplashScreenComposables.splashScreenContent(),
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeRestoreStatus()
	}

	private fun observeRestoreStatus() {
		viewLifecycleOwner.lifecycleScope.launch {
			// The block is cancelled when the view drops below RESUMED and started again on
			// return, so the 2000 ms wait restarts from zero after each pause.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				// Keep the splash screen visible briefly before moving on
				delay(2000)
				findNavController().navigate(navigationAction)
			}
		}
	}

	/**
	 * Read only after the delay, so the status at navigation time decides. Waiting for payment and
	 * flagged for rescan go to complete shop, while ongoing shop and onboarding go to the trolley.
	 */
	private val navigationAction: Int
		get() = when (getSharedViewModel().restoreStatus) {
			is RestoreStatus.WaitingForPayment,
			is RestoreStatus.FlaggedForRescan,
			-> SplashScreenIds.spg_action_splash_screen_to_complete_shop_fragment

			is RestoreStatus.OngoingShop,
			RestoreStatus.Onboarding,
			-> SplashScreenIds.spg_action_splash_screen_to_trolley_fragment
		}
}
