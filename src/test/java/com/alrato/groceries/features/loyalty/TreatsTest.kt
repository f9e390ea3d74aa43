package com.alrato.groceries.features.loyalty

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.resources3.StringIds
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * The treats job: with Remote Config's threshold_rewards on, a member's Rewards tab opens the partner onboarding,
 * and its treats banner opens the page that tells how treats work.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class TreatsTest {
  /**
   * A plain VoucherWalletTest instance, used only for its settle, draw and click helpers; none of
   * its tests runs through this field.
   */
  private val ui = VoucherWalletTest()

  @Test
  fun rewardsTabOpensThePartnerOnboardingAndTheTreatsPage() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      // Set and awaited before the launch, so the default is already in place for every read the
      // app makes from start-up on.
      val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("threshold_rewards" to true))
      ui.settle { defaults.isComplete }
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val login = CoroutineScope(Dispatchers.IO).async {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      ui.settle { login.isCompleted }
      // Rethrows the sign-in's failure, if there is one, so a failed login ends the test here
      // rather than at a later timeout.
      login.getCompleted()
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      val root = home.window.decorView
      // click answers false until an element with the tab's label exists, so settle repeats the
      // tap until it lands.
      ui.settle { ui.click(root, app.getString(R.string.home_navigation_loyalty_hub_label)) }
      // The hub opens the partner onboarding first; its Continue closes it.
      ui.settle { ui.draw(root); AppStart.texts(root).contains(app.getString(StringIds.my_john_lewis_onboarding_title)) }
      ui.settle { ui.draw(root); ui.click(root, app.getString(StringIds.action_continue)) }
      // The treats banner opens the page that tells how treats work.
      ui.settle { ui.draw(root); ui.click(root, app.getString(StringIds.threshold_rewards_hub_banner_title)) }
      // Each check draws first because the paused choreographer runs no frames of its own.
      ui.settle { ui.draw(root); AppStart.texts(root).contains(app.getString(StringIds.threshold_rewards_how_it_works_heading)) }
    } finally {
      StubServer.stop()
    }
  }
}
