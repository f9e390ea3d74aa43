package com.alrato.groceries.features.offers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.torroza.ZendaZaLandingLauncher
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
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
 * The meal deals job: the meal deals landing page lists the stand-in server's current meal deals, and a deal's page
 * lists each of its groups' choices, one of which goes into the trolley.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class MealDealsTest {

  @Test
  fun landingPageListsTheMealDeals() {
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

      ZendaZaLandingLauncher(home).launch()
      val landing = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      assertEquals(ProductCatalogueActivity::class.java, landing.javaClass)
      val deals = listOf("Lunch meal deal: main, snack and drink", "Dine in for two")
      settle { draw(landing.window.decorView); AppStart.texts(landing.window.decorView).containsAll(deals) }

      // A deal's page lists its first group's choices; another group's tab lists that group's.
      val root = landing.window.decorView
      settle { draw(root); click(root, "Lunch meal deal: main, snack and drink") }
      val list = { root.findViewById<RecyclerView>(R.id.product_list_recycler) }
      settle { draw(root); list() != null && AppStart.texts(list()).containsAll(listOf("Add Main", "Chicken Breast Fillets")) }
      settle { draw(root); click(root, "Add snack") }
      val seen = mutableSetOf<String>()
      settle { draw(root); AppStart.scrollUntil(list(), seen) { it.containsAll(listOf("Add Snack", "All Butter Croissants", "Dark Chocolate 70%")) } }
      list().scrollToPosition(0)
      settle { draw(root); AppStart.texts(list()).contains("All Butter Croissants") }

      // An item not in the trolley shows no count; choosing it puts one in the trolley, and the row shows the trolley's
      // quantity.
      fun row() = find(list()) { it.parent is RecyclerView && AppStart.texts(it).contains("All Butter Croissants") }!!
      assertFalse(AppStart.texts(row()).contains("1"))
      find(row()) { it is TextView && it.text == "Add to trolley" }!!.performClick()
      settle { draw(root); AppStart.texts(row()).contains("1") }
      // Its + adds one more, and the row redraws with the trolley's two.
      settle { draw(root); "[Add one more to trolley]" in AppStart.texts(row()) }
      find(row()) { it.contentDescription == "Add one more to trolley" }!!.performClick()
      settle { draw(root); AppStart.texts(row()).contains("2") }
    } finally {
      StubServer.stop()
    }
  }

  private fun find(view: View, matches: (View) -> Boolean): View? {
    if (matches(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), matches)?.let { return it }
    return null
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
