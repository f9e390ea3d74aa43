/*
 * Hosts a Compose journey inside a fragment and connects its outcomes to app navigation.
 * setupLayout renders ValtaViaNavHost in the themed ComposeView and hands it one callback per
 * exit: going back, going home, booking a slot, opening orders, and tracking page hits. Each
 * callback either pops this fragment's destination or finishes the host activity, and some then
 * launch another screen.
 */
package com.alrato.groceries.features.valtavia.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.databinding.common.ComposeFragmentBinding
import app.navigation.ActivityFinisher
import app.navigation.DeepLinkLauncher
import app.navigation3.MyOrdersNavigator
import app.navigation3.OrderDetailsNavigator
import app.navigation4.AppDeepLinks
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import theme.AppTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import valtavia.ui.ValtaViaNavHost
import com.alrato.groceries.features.valtavia.fragments.HiltValtaViaFragment as BaseBindingFragment

class ValtaViaFragment : BaseBindingFragment<ComposeFragmentBinding>() {

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    override val logTag = "ValtaViaFragment"

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.apply {
            setDisposeOnLifecycleDestroyed()
            setContent {
                AppTheme {
                    // Every exit from the journey goes through these callbacks; the nav host
                    // itself only reports which outcome happened.
                    ValtaViaNavHost(
                        closeJourney = this@ValtaViaFragment::onBackPressed,
                        onGoToHome = this@ValtaViaFragment::onGoToHome,
                        navigateToSlotsScreen = ::onNavigateToSlots,
                        navigateToActionLink = { isBottomNavigationEnabled, orderId ->
                            handleOrderAction(isBottomNavigationEnabled, orderId)
                        },
                        trackPageHit = ::trackPageHit,
                    )
                }
            }
        }
    }

    /**
     * Pops only this destination from the fragment's navigation graph, leaving the activity open.
     */
    private fun onBackPressed() {
        findNavController().navigateUp()
    }

    private fun onGoToHome() {
        // Closes the hosting activity, using the transition that ActivityFinisher applies.
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    // Leaves this screen, then opens the order list or the given order
    private fun handleOrderAction(isBottomNavigationEnabled: Boolean, orderId: String?) {
        // With bottom navigation enabled, only this destination is popped; otherwise the whole
        // host activity is finished before the next screen opens.
        if (isBottomNavigationEnabled) {
            findNavController().navigateUp()
        } else {
            requireActivity().finish()
        }

        // A null orderId opens the full order list; any non-null id opens that order's details.
        if (orderId == null) {
            MyOrdersNavigator(requireContext()).openMyOrders()
        } else {
            OrderDetailsNavigator(requireActivity(), orderId).openOrderDetails()
        }
    }

    private fun onNavigateToSlots(isBottomNavigationEnabled: Boolean) {
        // The flag works the opposite way from handleOrderAction: the activity is finished only
        // when bottom navigation is enabled, and is otherwise left in place.
        if (isBottomNavigationEnabled) requireActivity().finish()

        // The slot booking screen is reached through a deep link rather than a navigator class.
        val deepLink = AppDeepLinks().bookSlotDelivery()
        DeepLinkLauncher(requireContext(), deepLink).launch()
    }
}
