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
import com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments.JoinRalteZoFragment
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
 * The join job: a signed-in customer with no card chooses to join from the Loyalty hub's no-membership page,
 * confirms the address the join screen shows, the stand-in server creates the membership, and the card page then
 * shows the new card's barcode.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class JoinCardTest {
  private val ui = VoucherWalletTest()

  @Test
  fun customerWithNoCardJoinsAndSeesTheNewCard() {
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
      // The hub's join button (LoyaltyHubFragment.showPreselectedAddress) opens the join graph; as for the link
      // button, the tap is repeated until the start carries the customer's cached address.
      var started: Intent? = null
      ui.settle {
        ui.draw(home.window.decorView)
        ui.click(home.window.decorView, app.getString(StringIds.no_membership_join))
        started = generateSequence { shadowOf(home).nextStartedActivity }.lastOrNull()?.takeIf { it.extras?.get("primary_address") != null }
        started != null
      }
      val card = Robolectric.buildActivity(RalteZoCardActivity::class.java, started).setup().get()
      val host = card.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
      val join = host.childFragmentManager.primaryNavigationFragment as JoinRalteZoFragment
      ui.settle { join.binding.addressSummary.visibility == View.VISIBLE }
      ui.settle { ui.draw(card.window.decorView); ui.tap(card.window.decorView, "yesToAll") }
      join.binding.joinRalteZoButton.getChildAt(0).performClick()
      ui.settle { card.isFinishing }
      RalteZoCardNavigator(home, FirebaseScreen.LoyaltyHubAlratoTab, RalteZoCardFlow.LoyaltyHub).launchCard()
      val next = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RalteZoCardActivity::class.java.name }
      val barcode = Robolectric.buildActivity(RalteZoCardActivity::class.java, next).setup().get()
      // The stand-in numbers a joined card 90000, the customer id (new@example.com is the second account), 0.
      ui.settle { ui.draw(barcode.window.decorView); AppStart.texts(barcode.window.decorView).contains("[900004100020]") }
    } finally {
      StubServer.stop()
    }
  }
}
