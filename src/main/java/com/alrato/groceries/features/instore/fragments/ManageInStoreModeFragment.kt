/*
 * Hosts the in-store mode management screen as Compose content inside a view-binding fragment and
 * turns the screen's events into actions: going back pops the navigation back stack, and the home
 * event opens this app's system settings page.
 */
package com.alrato.groceries.features.instore.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import base.BaseFragment as ViewBindingFragment
import app.databinding.common.ComposeViewBinding
import com.alrato.groceries.features.instore.ManageInStoreModeScreen
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.caldetia.instore.InStoreNavigation as ManageInStoreModeScreenEvent
import app.navigation4.SettingsOpener
import theme.AppTheme

internal class ManageInStoreModeFragment : ViewBindingFragment<ComposeViewBinding>() {
    override fun getLogTag(): String = "ManageInStoreModeFragment"

    override fun setupBinding(): ComposeViewBinding = ComposeViewBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        // Called before setContent so the disposal setting is in place before the first
        // composition.
        binding.composeView.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            AppTheme {
                ManageInStoreModeScreen(::onScreenEvent)
            }
        }
    }

    private fun onScreenEvent(event: ManageInStoreModeScreenEvent) {
        when (event) {
            // Leaves this screen
            is ManageInStoreModeScreenEvent.NavigateBack -> findNavController().popBackStack()
            is ManageInStoreModeScreenEvent.NavigateHome -> showInfoDialog()
        }
    }

    /**
     * Opens the settings page rather than a dialog; requireContext throws if the fragment is not
     * attached.
     */
    private fun showInfoDialog() {
        SettingsOpener(requireContext()).openAppSettings()
    }

    companion object
}
