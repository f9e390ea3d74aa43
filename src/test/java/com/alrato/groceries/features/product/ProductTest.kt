package com.alrato.groceries.features.product

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.product.main.activities.ProductActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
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
 * The product-details job: a product card opens the product page (ProductActivity's ProductFragment), which shows
 * the product's name, size and price from the stand-in server, and its "Add to trolley" puts one in the trolley;
 * its "View similar" opens the similar products screen with the products of its category; its Reviews row
 * opens the reviews screen with the product's reviews from the stand-in review service.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ProductTest {

  @Test
  fun productPageShowsTheProductAndAddsItToTheTrolley() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      // As a product list's card does (ProductListFragment.onProductClicked outside a nav graph).
      ProductNavigator(home, "500101", "500101-11001-11002", false, null, 0, FirebaseScreen.Favourites).openProduct()
      val product = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!!
      assertEquals(ProductActivity::class.java, product.javaClass)
      // Bananas, line 500101 of catalogue.json: 5 per pack at £0.95.
      settle { AppStart.texts(product.window.decorView).let { "Bananas" in it && "5 per pack" in it && "£0.95" in it } }
      settle { click(product.window.decorView, "Add to trolley") }
      // One in the trolley: the page's quantity and the toolbar's trolley total, as the trolley service priced it.
      settle { AppStart.texts(product.window.decorView).let { "1" in it && "95p" in it } }
      // "View similar" opens the similar products screen: the products of Bananas' category (Fruit & Vegetables).
      settle { click(product.window.decorView, "View similar") }
      val similar = AppStart.follow(home.application, shadowOf(product).nextStartedActivity)!!
      val seen = mutableSetOf<String>()
      settle { AppStart.scrollUntil(similar.window.decorView, seen) { "Similar items" in it && "Braeburn Apples" in it } }
      // The Reviews row opens the reviews screen: the count and mean rating ((5 + 4 + 2) / 3) of the three reviews of
      // Bananas in catalogue.json, and below them the reviews, newest first.
      settle { click(product.window.decorView, "Reviews") }
      settle { AppStart.texts(product.window.decorView).let { "3.7" in it && "3 reviews" in it } }
      list(product.window.decorView)!!.scrollToPosition(1)
      settle { AppStart.texts(product.window.decorView).let { "Always ripe" in it && "Ripe on the day they came and lasted the week." in it } }
    } finally {
      StubServer.stop()
    }
  }

  private fun list(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
    else -> null
  }

  /** Taps the Compose element that shows the text; false while none does. */
  internal fun click(view: View, text: String): Boolean {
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

  internal fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  internal fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
