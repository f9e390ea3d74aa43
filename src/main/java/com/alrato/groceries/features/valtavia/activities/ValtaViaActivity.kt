/*
 * Hosts a Compose journey in an activity and turns the journey's callbacks into activity actions:
 * closing, returning home, opening slot booking, routing to orders once the journey ends, and
 * recording screen views. onCreate sets the theme and status bar before calling super. It then
 * sets the binding root as the content view and places the nav host, wrapped in the app theme,
 * inside that view. Each callback given to the nav host is one of this class's private methods.
 */
package com.alrato.groceries.features.valtavia.activities

import analytics.Analytics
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
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import screenview.DefaultScreenView

class ValtaViaActivity : HiltValtaViaActivity() {

    companion object {}

    override val logTag: String
        get() = "ValtaViaActivity"

    override fun inflateBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate and setContentView so that it is already on
        // the theme when any view is inflated.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        disableLightStatusBars()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.composeView.setContent {
            AlratoTheme {
                ValtaViaNavHost(
                    closeJourney = ::onCloseJourney,
                    onGoToHome = ::onGoToHome,
                    navigateToSlotsScreen = { openSummary() },
                    navigateToActionLink = { isBottomNavigationEnabled, orderId ->
                        navigateAfterOrder(isBottomNavigationEnabled, orderId)
                    },
                    trackPageHit = ::trackPageHit,
                )
            }
        }
    }


    /**
     * Reports each screen of the journey under this activity's class name, as OAuthActivity does
     * for the screens it hosts.
     */
    private fun trackPageHit(screen: FirebaseScreen) {
        Analytics.recordScreen(
            DefaultScreenView(
                screenName = screen,
                screenClass = ValtaViaActivity::class.java.simpleName,
            ),
        )
    }

    private fun onCloseJourney() {
        // Closing the journey fades in the screen underneath while this one slides fully downward,
        // whereas onGoToHome uses ActivityFinisher's default transition.
        ActivityFinisher(this, android.R.anim.fade_in, R.anim.slide_out_all_the_way_down).finishWithTransition()
    }

    private fun onGoToHome() {
        ActivityFinisher(this).finishWithTransition()
    }

    private fun openSummary() {
        // Opens slot booking through the book-slot-delivery deep link, and this activity is not
        // finished.
        DeepLinkLauncher(context = this, deepLink = AlratoDeepLinks().bookSlotDelivery()).launch()
    }

    private fun navigateAfterOrder(isBottomNavigationEnabled: Boolean, orderId: String?) {
        // This screen is left first, by up-navigation when bottom navigation is enabled and by
        // finish otherwise. A null orderId then opens the orders list, while any other value opens
        // that order's details.
        if (isBottomNavigationEnabled) onNavigateUp() else finish()
        if (orderId == null) MyOrdersNavigator(this).openMyOrders() else
            OrderDetailsNavigator(this, orderId).openOrderDetails()
    }

}
