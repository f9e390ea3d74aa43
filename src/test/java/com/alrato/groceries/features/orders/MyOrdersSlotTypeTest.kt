/*
 * Drives a checkout from the orders screen, with no slot booked, against the stub server and waits
 * for the slot-type sheet. The device is first marked online, a home screen is set up, and the
 * app's authenticator signs in. Then My orders opens, and its resumed fragment receives the
 * checkout action. Each wait goes through settle, which advances the main looper until a condition
 * holds.
 */
package com.alrato.groceries.features.orders

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersFragment
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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

/** With no slot booked, checkout from the orders screen shows the "slot type invalid" sheet on the orders activity. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class MyOrdersSlotTypeTest {

  @Test
  fun checkoutWithNoSlotShowsTheSlotTypeSheet() {
    ShadowChoreographer.setPaused(true)
    // The server is stopped in finally, so a failed wait or assertion still releases it.
    StubServer.start()
    try {
      // Robolectric's default network reports no capabilities, so the active network is given
      // internet and validated ones.
      val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
      val capabilities = ShadowNetworkCapabilities.newInstance()
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
      shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
      // This first home screen is set up only for its side effects; its instance is not kept.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      // MainScope runs the login on the main looper, so it only advances while settle idles that
      // looper. The wait checks that the job has ended, not that it succeeded.
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      val activity = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
      settle { screen(activity) != null }
      screen(activity)!!.onOrderCardAction(OrderCardActionType.Checkout, "none", 0, false)
      // The sheet must be resumed, not only added, before the wait ends.
      settle { activity.supportFragmentManager.findFragmentByTag("groceries_collection_slot_type_invalid")?.isResumed == true }
    } finally {
      StubServer.stop()
    }
  }

  /**
   * Looks at top-level fragments and their direct children only; this gives null until a
   * MyOrdersFragment is resumed.
   */
  private fun screen(activity: MyOrdersActivity): MyOrdersFragment? =
    activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
      .filterIsInstance<MyOrdersFragment>().firstOrNull { it.isResumed }

  /**
   * Each of the 200 steps runs 50 ms of looper time, then sleeps 50 ms of real time for background
   * threads. The last check fails with "timed out".
   */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
