package com.alrato.groceries.features.loyalty

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.RalteZoCardNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.fragments.RalteZoLinkJoinLandingFragment
import com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments.JoinRalteZoFragment
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.success.fragments.RalteZoSuccessFragment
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
 * The join from the card screen: a signed-in customer with no card opens the card screen (the My Alrato flow), which
 * shows the link-or-join page; its join link opens the join screen, the stand-in server creates the membership, the
 * success screen follows, and its button leads to the card page with the new card's barcode.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class JoinCardSuccessTest {
  private val ui = VoucherWalletTest()

  @Test
  fun customerJoinsFromTheCardScreenAndTheSuccessScreenLeadsToTheNewCard() {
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
      RalteZoCardNavigator(home, FirebaseScreen.LoyaltyHubAlratoTab, RalteZoCardFlow.RalteZo).launchCard()
      val next = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RalteZoCardActivity::class.java.name }
      val card = Robolectric.buildActivity(RalteZoCardActivity::class.java, next).setup().get()
      val host = card.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
      val screen = { host.childFragmentManager.primaryNavigationFragment }
      // The landing page's join link hands the join screen the customer's address once it has been read; a tap
      // before that hands none, so until the join screen starts with it, it goes back and the link is tapped again.
      ui.settle {
        val current = screen()
        if (current is RalteZoLinkJoinLandingFragment) {
          val text = current.binding.joinRalteZoText
          (text.text as? Spanned)?.getSpans(0, text.text.length, ClickableSpan::class.java)?.firstOrNull()?.onClick(text)
        }
        val started = current is JoinRalteZoFragment && current.arguments?.get("primary_address") != null
        if (current is JoinRalteZoFragment && !started) host.navController.popBackStack()
        started
      }
      val join = screen() as JoinRalteZoFragment
      ui.settle { join.binding.addressSummary.visibility == View.VISIBLE }
      ui.settle { ui.draw(card.window.decorView); ui.tap(card.window.decorView, "yesToAll") }
      join.binding.joinRalteZoButton.getChildAt(0).performClick()
      ui.settle { screen() is RalteZoSuccessFragment }
      (screen() as RalteZoSuccessFragment).binding.actionButton.performClick()
      // The stand-in numbers a joined card 90000, the customer id (new@example.com is the second account), 0.
      ui.settle { ui.draw(card.window.decorView); AppStart.texts(card.window.decorView).contains("[900004100020]") }
    } finally {
      StubServer.stop()
    }
  }
}
