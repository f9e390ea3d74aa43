package com.alrato.groceries.features.search

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import app.apiclient.AuthenticationManager
import app.navigation3.SearchNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The multi-search job: the shopping list's search button hands its item names to SearchNavigator, and the
 * search screen shows one results page a name, each with the stand-in catalogue's products that match it, under the
 * strip of the names, where a tap on a name shows its page.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class MultiSearchTest {

  @Test
  fun eachTermGetsItsResultsPage() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      connectDevice(app)
      val start = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      AppStart.follow(app, start)
      val login = GlobalScope.launch(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      val home = AppStart.follow(app, start)!!

      SearchNavigator(home, listOf("apples", "bananas"), null).launchSearch()
      val search = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      settle { AppStart.texts(search.window.decorView).contains("Braeburn Apples") }
      // The strip above the pages names the list's terms; a tap on one shows its page.
      val strip = search.findViewById<RecyclerView>(R.id.multisearch_terms_recycler_view)
      settle { AppStart.texts(strip) == listOf("apples", "bananas") }
      assertFalse(AppStart.texts(search.window.decorView).contains("Bananas"))
      (0 until strip.childCount).map(strip::getChildAt).first { AppStart.texts(it) == listOf("bananas") }.performClick()
      settle { AppStart.texts(search.window.decorView).contains("Bananas") }
    } finally {
      StubServer.stop()
    }
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice(app: Application) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(steps: Int = 200, condition: () -> Boolean) {
    for (step in 1..steps) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
