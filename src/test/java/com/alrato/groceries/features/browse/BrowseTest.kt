package com.alrato.groceries.features.browse

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.apiclient.AuthenticationManager
import app.browse.BrowseViewModel
import app.browse3.BrowseCellAction
import app.navigation3.CategoryProductsNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
 * The browse job: a signed-in customer's Browse tab lists the shop's categories from the stand-in's taxonomy, and a
 * category opens in the product catalogue with its name and its "view all" entry, which lists the category's products.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class BrowseTest {

  @Test
  fun browseTabListsCategoriesAndOneOpens() {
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
      // Signed in, the customer starts the app again.
      val home = AppStart.follow(app, start)!! as FragmentActivity
      home.findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(1, false)
      settle { home.supportFragmentManager.fragments.any { it is BrowseFragment } }
      val browse = ViewModelProvider(home.supportFragmentManager.fragments.first { it is BrowseFragment })[BrowseViewModel::class.java]
      settle { browse.state.value.hasCategories }
      assertTrue(browse.state.value.categories.any { it.id == "300001" })

      CategoryProductsNavigator(home, "300001", true).open()
      val category = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      assertEquals(ProductCatalogueActivity::class.java, category.javaClass)
      settle { AppStart.texts(category.window.decorView).contains("View all Fruit & Vegetables") }
      settle { click(category.window.decorView, "View all Fruit & Vegetables") }
      val seen = mutableSetOf<String>()
      settle { AppStart.scrollUntil(category.window.decorView, seen) { it.containsAll(listOf("Bananas", "Avocados")) } }
    } finally {
      StubServer.stop()
    }
  }

  /** Taps the Compose element that shows the text; false while none does. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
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

/**
 * Browse's meal deals tile: with Remote Config putting offers in slot 4 and meal deals in slot 3, which entertaining
 * already takes, meal deals moves past both and the Browse tab shows its tile after the offers tile.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class MealDealsTileTest {

  @Test
  fun mealDealsTileShowsWhenItsSlotFollowsEntertainingOntoOffers() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val positions = mapOf("taxonomy_offers_position" to 5L, "taxonomy_meal_deals_position" to 4L, "highlight_meal_deals_enabled" to true)
      val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(positions)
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
      val actions = browse.state.value.categories.map { it.clickAction }
      assertTrue(actions[4] is BrowseCellAction.Offers)
      assertTrue(actions[5] is BrowseCellAction.ZendaZa)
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
