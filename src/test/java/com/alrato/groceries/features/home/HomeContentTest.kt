package com.alrato.groceries.features.home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.product.main.activities.ProductActivity
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Home content: the Home tab shows the stand-in server's home page, its category carousel and its offer cards; a
 * guest gets no product recommendations, so no error row stands in their place, and the account tip under the
 * account button. An offer card's link opens the offers
 * screen, and a category card's link its category's products. Once the customer signs in, Home adds the product
 * carousel of their recommendations, whose products open their product pages.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class HomeContentTest {

  @Test
  fun homeShowsTheCategoriesAndContentCardsOfTheHomePage() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // The launcher lets requests through once its start-up checks are done; the notifications prompt stands on Home.
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      val homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
      val home = homeScreen.get()
      // catalogue.json: its categories, and its promotions as offer cards.
      val wanted = listOf("Shop by category", "Bakery", "Save 25%", "Shop offer")
      var shown = emptyList<String>()
      for (step in 1..100) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        shown = AppStart.texts(home.window.decorView)
        if (wanted.all { w -> shown.any { it.equals(w, ignoreCase = true) } }) break
        Thread.sleep(50)
      }
      assertTrue("home shows $shown", wanted.all { w -> shown.any { it.equals(w, ignoreCase = true) } })
      assertFalse(shown.contains(app.getString(R.string.base_error_generic_error_message)))
      // A guest's account tip shows just under the account button it points at, inside the window.
      val tip = app.getString(R.string.account_icon_tooltip_description)
      showsAfterDrawing(home.window.decorView, tip)
      val account = home.findViewById<View>(R.id.account_button_icon)
      val accountFoot = IntArray(2).also(account::getLocationInWindow)[1] + account.height
      val card = bounds(home.window.decorView, tip)!!
      assertTrue("tip at $card, account button's foot at $accountFoot", card.top >= accountFoot &&
        card.top < accountFoot + 2 * account.height && card.bottom <= home.window.decorView.height)

      // An offer card's link (grocerapp://app/browse/offers) opens the offers screen.
      assertTrue(click(home.window.decorView, "Save 25%"))
      val offers = AppStart.follow(app, shadowOf(home).nextStartedActivity, stackTop = true)!!
      assertEquals(ProductCatalogueActivity::class.java, offers.javaClass)
      showsAfterDrawing(offers.window.decorView, "HALF PRICE")

      // A category card's link (grocerapp://app/browse/category/300002) opens the category's page with its products.
      assertTrue(click(home.window.decorView, "Bakery"))
      showsAfterDrawing(AppStart.follow(app, shadowOf(home).nextStartedActivity, stackTop = true)!!.window.decorView, "White Sourdough Loaf")

      // Back on Home after signing in, Home adds the product carousel: the server's recommendations from the
      // categories of the demo customer's favourites (Bananas, so Braeburn Apples first).
      val login = thread {
        runBlocking { AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1")) }
      }
      while (login.isAlive) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
      homeScreen.pause().resume()
      showsAfterDrawing(home.window.decorView, "Braeburn Apples")
      // A product of the carousel opens its product page (line 500102: 6 per pack).
      assertTrue(click(home.window.decorView, "Braeburn Apples"))
      val product = AppStart.follow(app, shadowOf(home).nextStartedActivity, stackTop = true)!!
      assertEquals(ProductActivity::class.java, product.javaClass)
      showsAfterDrawing(product.window.decorView, "6 per pack")
    } finally {
      StubServer.stop()
    }
  }

  /** Runs the main looper, drawing the window (Compose measures late content only when drawn), until the text shows. */
  private fun showsAfterDrawing(root: View, text: String) {
    for (step in 1..100) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
      root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
      if (text in AppStart.texts(root)) break
      Thread.sleep(50)
    }
    assertTrue(AppStart.texts(root).toString(), text in AppStart.texts(root))
  }

  /** The window bounds of the Compose element that shows the text. */
  private fun bounds(view: View, text: String): Rect? =
    (view as? ViewRootForTest)?.let { bounds(it.semanticsOwner.unmergedRootSemanticsNode, text) }
      ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { bounds(group.getChildAt(it), text) } }

  private fun bounds(node: SemanticsNode, text: String): Rect? =
    if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node.boundsInWindow
    else node.children.firstNotNullOfOrNull { bounds(it, text) }

  /** Taps the clickable Compose element that shows the text. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }
}
