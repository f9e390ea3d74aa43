package com.alrato.groceries.features.browse

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.customaisles.fragment.CustomAislesFragment
import com.alrato.groceries.shared.deeplinks.NavigationFlowManager
import com.alrato.groceries.start.AppStart
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The custom-aisle job: a custom-aisle link opens the custom aisle page, which lists the products the stand-in
 * server's aisle holds, and no others, with its loading view gone.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class CustomAisleTest {

  @Test
  fun customAisleLinkListsTheAislesProducts() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      val link = NavigationFlowManager.createStackForCustomAisles(app, bundleOf("contentUrl" to "aisles/party-food"))
      val aisle = AppStart.follow(app, link.taskStackBuilder!!.intents.last())!! as FragmentActivity
      // The list counts the aisle's products and shows them, scrolled through.
      val seen = mutableSetOf<String>()
      settle {
        draw(aisle.window.decorView)
        AppStart.scrollUntil(aisle.window.decorView, seen) { it.containsAll(listOf("3 results", "All Butter Croissants", "Mature Cheddar")) }
      }
      assertTrue(seen.none { "Bananas" in it })
      val page = aisle.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is CustomAislesFragment }
      // With the products shown, the page's loading view (a child of its root; the cards hold views of that id too) is gone.
      val root = page.requireView() as ViewGroup
      assertFalse((0 until root.childCount).map(root::getChildAt).first { it.id == R.id.loading_view }.isShown)
    } finally {
      StubServer.stop()
    }
  }

  /** Draws the window as the display would each frame (Robolectric runs no draw pass; Compose measures on draw). */
  private fun draw(root: View) {
    if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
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
