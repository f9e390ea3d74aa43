package com.alrato.groceries.features.browse

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.apiclient.AuthenticationManager
import app.browse.BrowseViewModel
import app.browse3.BrowseCellAction
import app.di.DaggerAppComponent
import app.service.TrolleyRepository
import app.category.navigation.CategoryCatalogueLauncher
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.loyalty.VoucherWalletTest
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * The event landing job: a category that Remote Config's landing_screen_events_setup marks for trade opens, from the
 * Browse tab, its landing screen, which shows the event's name and the stand-in server's landing content, and its
 * product carousel's add button puts a product in the trolley.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class LandingScreenTest {

  private val ui = VoucherWalletTest()

  @Test
  fun aTradeMarkedCategoryOpensItsLandingScreenWhoseCarouselAddsToTheTrolley() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val event = """[{"name":"Fresh Week","categoryId":"300001","location":"/content/landing/fresh-week","active":true}]"""
      val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("landing_screen_events_setup" to event))
      settle { defaults.isComplete }
      val app = ApplicationProvider.getApplicationContext<Application>()
      connectDevice(app)
      val start = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      AppStart.follow(app, start)
      val login = GlobalScope.launch(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      val home = AppStart.follow(app, start)!! as FragmentActivity
      home.findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(1, false)
      settle { home.supportFragmentManager.fragments.any { it is BrowseFragment } }
      val browse = ViewModelProvider(home.supportFragmentManager.fragments.first { it is BrowseFragment })[BrowseViewModel::class.java]
      settle { browse.state.value.hasCategories }
      val cell = browse.state.value.categories.first { it.id == "300001" }.clickAction
      assertTrue(cell is BrowseCellAction.LandingScreen)

      // The Browse tab opens a landing cell so (BrowseFragment.navigateToLanding, with the bottom navigation off).
      CategoryCatalogueLauncher(home, "300001", "Fruit & Vegetables", (cell as BrowseCellAction.LandingScreen).hasOffers).launch()
      val landing = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      assertEquals(ProductCatalogueActivity::class.java, landing.javaClass)
      // The screen shows the event's name from Remote Config and the stand-in server's landing content (its first large
      // content card is the first offer). Compose lays its lazy list out when the window draws, which Robolectric
      // does not do by itself.
      val frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)
      settle {
        landing.window.decorView.draw(Canvas(frame))
        AppStart.texts(landing.window.decorView).containsAll(listOf("Fresh Week", "Book a slot", "Save 25%", "Shop offer"))
      }
      // Its product carousel shows the stand-in's products of its first tab (the first category), and the carousel's
      // own add button puts the first of them in the signed-in customer's trolley.
      settle {
        landing.window.decorView.draw(Canvas(frame))
        AppStart.texts(landing.window.decorView).containsAll(listOf("Shop by aisle", "Bananas", "Braeburn Apples"))
      }
      settle { ui.click(landing.window.decorView, "+") }
      val graph = (app as HiltGroceriesApplication).generatedComponent()
      val trolley = DaggerAppComponent.SingletonC::class.java.getDeclaredMethod("trolleyRepository")
        .apply { isAccessible = true }.invoke(graph) as TrolleyRepository
      settle { runBlocking { trolley.observeTrolleyItemEntities().first() }.orEmpty().map { it?.lineNumber } == listOf("500101") }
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
