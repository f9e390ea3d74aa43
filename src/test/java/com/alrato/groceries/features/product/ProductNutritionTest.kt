/*
 * Checks the product page's Nutrition and Ingredients rows end to end under Robolectric, with
 * StubServer answering the app's requests. The test marks the network online, signs in, opens a
 * product from a HomeActivity through ProductNavigator, then taps each row and waits for its text.
 * The click helpers walk the view tree down to each Compose root and fire the OnClick of the
 * nearest clickable node at or above the one showing the text, and settle pumps the paused main
 * looper until a condition holds. The server is started before any activity and stopped in
 * finally, even when the test fails.
 */
package com.alrato.groceries.features.product

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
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

/**
 * The product page's Nutrition row opens the product's nutrition table, and its Ingredients row the ingredients,
 * both from the stand-in server's product details.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ProductNutritionTest {

  @Test
  fun nutritionAndIngredientsShowTheProductsDetails() {
    // With the choreographer paused, frame callbacks run only as settle advances the main looper's
    // clock.
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      // This HomeActivity is not used again; the one that navigation starts from is built after
      // sign-in completes.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      // The sign-in coroutine runs on the main dispatcher, so it progresses only while settle
      // idles the looper.
      settle { signIn.isCompleted }
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      // As a product list's card does (ProductListFragment.onProductClicked outside a nav graph).
      ProductNavigator(home, "500301", "500301-13001-13002", false, null, 0, FirebaseScreen.Favourites).openProduct()
      // openProduct only records the intent on home's shadow; the !! fails the test if
      // AppStart.follow yields no activity.
      val product = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!!
      settle { click(product.window.decorView, "Nutrition") }
      // Semi Skimmed Milk, line 500301 of catalogue.json: per 100ml, 209kJ and 50kcal.
      settle { AppStart.texts(product.window.decorView).let { "Per 100ml" in it && "209kJ / 50kcal" in it } }
      (product as ComponentActivity).onBackPressedDispatcher.onBackPressed()
      // The back press before this must have left the nutrition view, or no Ingredients row is
      // found and settle times out.
      settle { click(product.window.decorView, "Ingredients") }
      settle { AppStart.texts(product.window.decorView).let { "INGREDIENTS" in it && "Semi Skimmed Milk" in it } }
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
    // target is the nearest node at or above this one that has an OnClick, so plain text inside a
    // clickable row taps the row.
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      // target always has OnClick here, so this lookup cannot throw; a null action still counts as
      // tapped.
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    // any stops at the first child subtree that taps, so at most one action runs per call.
    return node.children.any { click(it, text, target) }
  }

  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Gives the active network internet and validated capabilities, so connectivity checks see the
    // device as online.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  private fun settle(condition: () -> Boolean) {
    // At most 200 rounds, each with 50 ms of looper time and then 50 ms of real time for
    // background threads, so 10 s of looper time in all; a condition that is true on round 3
    // returns after 150 ms of looper time.
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    // One last check after the final round fails the test with "timed out".
    assertTrue("timed out", condition())
  }
}
