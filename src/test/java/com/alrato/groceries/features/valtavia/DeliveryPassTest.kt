package com.alrato.groceries.features.valtavia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.features.valtavia.fragments.ValtaViaDetailsFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The delivery pass job: a signed-in customer who holds a pass opens it from My Account, and the
 * pass page shows the pass the delivery pass service holds for the account.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class DeliveryPassTest {

  @Test
  fun myAccountOpensTheCustomersPass() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      // The app starts from its launcher screen (which releases the requests the app holds at start).
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      // Signed in as the login screen signs in, through the app's authenticator; the main looper runs meanwhile.
      val login = thread {
        runBlocking {
          AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
        }
      }
      settle { !login.isAlive }
      // My Account opened at its delivery pass destination, as the app's deep links open a My Account screen.
      val intent = Intent(app, MyAccountActivity::class.java)
        .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
        .putExtra("destination_id", R.id.navigate_from_account_to_delivery_pass_details_screen)
      val activity = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
      settle { details(activity) != null }
      val page = details(activity)!!
      // The account's monthly pass, as the delivery pass service holds it: active, at its price.
      settle { AppStart.texts(page.requireView()).contains("Active") }
      val shown = AppStart.texts(page.requireView())
      assertTrue("shown: $shown", shown.containsAll(listOf("Active", "1 month", "£7.99")))
    } finally {
      StubServer.stop()
    }
  }

  private fun details(activity: Activity): ValtaViaDetailsFragment? {
    val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
    return host.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ValtaViaDetailsFragment>().firstOrNull()
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
