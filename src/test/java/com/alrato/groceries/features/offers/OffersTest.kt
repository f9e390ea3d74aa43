package com.alrato.groceries.features.offers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.PromotionNavigator
import app.orders2.OffersNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The offers job: the offers screen (Browse's offers cell) lists the offer types of the stand-in server's products on offer,
 * an offer type opens its offer category with the products on that offer, and a promotion's page lists the products on
 * that promotion.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class OffersTest {

  @Test
  fun offersScreenListsTheOffers() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      val start = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      AppStart.follow(app, start)
      val login = GlobalScope.launch(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      val home = AppStart.follow(app, start)!!

      OffersNavigator(home, null).openOffers()
      val offers = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      assertEquals(ProductCatalogueActivity::class.java, offers.javaClass)
      val offerTypes = listOf("SAVE 25%", "HALF PRICE", "MEMBERS' PRICE: SAVE 20%", "MEAL DEALS")
      settle { draw(offers.window.decorView); AppStart.texts(offers.window.decorView).containsAll(offerTypes) }
      // An offer type opens its offer category, which lists the products on that offer.
      settle { draw(offers.window.decorView); click(offers.window.decorView, "SAVE 25%") }
      val seen = mutableSetOf<String>()
      settle { draw(offers.window.decorView); AppStart.scrollUntil(offers.window.decorView, seen) { it.containsAll(listOf("Braeburn Apples", "Chicken Breast Fillets")) } }
      assertFalse(seen.contains("Vine Tomatoes"))
      // An offer opens its promotion's page, which lists the stand-in server's products on that offer.
      PromotionNavigator(offers, "70001", "PRCDSC", "Save 25%", "2027-01-31", false, false).openPromotion()
      val page = AppStart.follow(app, shadowOf(offers).nextStartedActivity)!!
      val onPage = mutableSetOf<String>()
      settle { draw(page.window.decorView); AppStart.scrollUntil(page.window.decorView, onPage) { it.containsAll(listOf("Braeburn Apples", "All Butter Croissants")) } }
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
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (target != null && texts.any { it.equals(text, ignoreCase = true) }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  /**
   * Draws the window as the display would each frame. Robolectric runs no draw pass, and Compose measures the nodes
   * a composition adds after the view's last layout only when the view is drawn.
   */
  private fun draw(root: View) {
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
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
