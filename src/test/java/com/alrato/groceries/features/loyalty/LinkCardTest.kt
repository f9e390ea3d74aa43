package com.alrato.groceries.features.loyalty

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.RalteZoCardNavigator
import app.resources3.StringIds
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments.LinkRalteZoCardFragment
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * The link-card job: a signed-in customer with no card opens the link screen from the Loyalty hub's no-membership
 * page, links a card number on the stand-in server, and the card page then shows that number's barcode.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class LinkCardTest {
  private val ui = VoucherWalletTest()

  @Test
  fun customerWithNoCardLinksOneAndSeesItsBarcode() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val login = CoroutineScope(Dispatchers.IO).async {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("new@example.com", "password2"))
      }
      ui.settle { login.isCompleted }
      login.getCompleted()
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      ui.settle { ui.click(home.window.decorView, app.getString(R.string.home_navigation_loyalty_hub_label)) }
      // The hub's no-membership page: its link button (LoyaltyHubFragment.showAddressChoice) opens the link screen.
      // The page hands the link screen the customer's address once the sign-in has cached it; a tap before that
      // hands none, so the tap is repeated until the link screen's start carries it.
      var started: Intent? = null
      ui.settle {
        ui.draw(home.window.decorView)
        ui.click(home.window.decorView, app.getString(StringIds.no_membership_link))
        started = generateSequence { shadowOf(home).nextStartedActivity }.lastOrNull()?.takeIf { it.extras?.get("primary_address") != null }
        started != null
      }
      val card = Robolectric.buildActivity(RalteZoCardActivity::class.java, started).setup().get()
      val host = card.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
      val link = host.childFragmentManager.primaryNavigationFragment as LinkRalteZoCardFragment
      ui.settle { link.binding.addressSummaryView.visibility == View.VISIBLE }
      link.binding.cardNumberInput.text = "9000000000000027"
      // The marketing choice the screen asks for: its radio button (tagged yesToAll) takes the tap.
      ui.settle { ui.draw(card.window.decorView); ui.tap(card.window.decorView, "yesToAll") }
      link.binding.linkCardButton.getChildAt(0).performClick()
      ui.settle { card.isFinishing }
      RalteZoCardNavigator(home, FirebaseScreen.LoyaltyHubAlratoTab, RalteZoCardFlow.LoyaltyHub).launchCard()
      val next = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RalteZoCardActivity::class.java.name }
      val barcode = Robolectric.buildActivity(RalteZoCardActivity::class.java, next).setup().get()
      ui.settle { ui.draw(barcode.window.decorView); AppStart.texts(barcode.window.decorView).contains("[9000000000000027]") }
    } finally {
      StubServer.stop()
    }
  }
}
