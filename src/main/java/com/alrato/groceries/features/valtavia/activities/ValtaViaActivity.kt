package com.alrato.groceries.features.valtavia.activities

import android.os.Bundle
import app.android.disableLightStatusBars
import app.databinding.common.ComposeFragmentBinding
import valtavia.ui.ValtaViaNavHost
import app.navigation.ActivityFinisher
import app.navigation.DeepLinkLauncher
import app.navigation3.MyOrdersNavigator
import app.navigation3.OrderDetailsNavigator
import app.navigation4.AlratoDeepLinks
import app.typography.AlratoTheme
import com.alrato.groceries.R

class ValtaViaActivity : HiltValtaViaActivity() {

    companion object

    override val logTag: String
        get() = "ValtaViaActivity"

    override fun createBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme overrides must be applied before super.onCreate builds the window from the theme.
        // Passing false keeps any attribute the theme already defines.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        disableLightStatusBars()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.composeView.setContent {
            AlratoTheme {
                ValtaViaNavHost(
                    onClose = ::onCloseJourney,
                    onCreateExit = ::onGoToHome,
                    onSubscribeNavigateToMyOrders = { openSummary() },
                    onBookSlotNavigateAfterOrder = { isBottomNavigationEnabled, orderId ->
                        navigateAfterOrder(isBottomNavigationEnabled, orderId)
                    },
                    trackPageView = ::trackPageHit,
                )
            }
        }
    }


    private fun onCloseJourney() {
        // Closing the journey slides this screen fully down while the screen underneath fades in.
        // Going home uses the default transition.
        ActivityFinisher(this, android.R.anim.fade_in, R.anim.slide_out_all_the_way_down).finishWithTransition()
    }

    private fun onGoToHome() {
        ActivityFinisher(this).finishWithTransition()
    }

    private fun openSummary() {
        DeepLinkLauncher(context = this, deepLink = AlratoDeepLinks().bookSlotDelivery()).launch()
    }

    private fun navigateAfterOrder(isBottomNavigationEnabled: Boolean, orderId: String?) {
        // Leave this screen first, then open the orders screen. A null orderId opens the My Orders
        // list instead of one order's details.
        if (isBottomNavigationEnabled) onNavigateUp() else finish()
        if (orderId == null) MyOrdersNavigator(this).openMyOrders() else
            OrderDetailsNavigator(this, orderId).openOrderDetails()
    }

}
