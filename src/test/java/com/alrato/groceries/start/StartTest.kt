package com.alrato.groceries.start

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The start: the launcher screen routes a new user on to HomeActivity, which shows its five tabs, and each tab opens. */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class StartTest {

  @Test
  fun launcherReachesHomeAndEachTabOpens() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      val screen = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      assertEquals(HomeActivity::class.java, screen.javaClass)
      val shown = AppStart.texts(screen.window.decorView).map { it.uppercase() }
      val tabs = listOf(
        R.string.home_navigation_home,
        R.string.home_navigation_search,
        R.string.home_navigation_loyalty_hub_label,
        R.string.home_navigation_favourites,
        R.string.home_navigation_trolley,
      ).map { app.getString(it).uppercase() }
      assertTrue("tabs shown: $shown", shown.containsAll(tabs))
      // The bottom bar is drawn: it stays transparent until each tab's label has a style that fits.
      val bar = screen.findViewById<View>(R.id.home_navigation)
      val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
      assertTrue("the bottom bar is transparent", (0 until bar.height).any { y -> (0 until bar.width).any { x -> drawn.getPixel(x, y) != 0 } })
      // A signed-out user gets the tabs as pages: a page that can't be built throws from the main looper here.
      val pages = screen.findViewById<ViewPager2>(R.id.home_view_pager)
      for (tab in 0 until pages.adapter!!.itemCount) {
        pages.setCurrentItem(tab, false)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(tab, pages.currentItem)
      }
      // Signed out, the Trolley tab (the last page) shows the empty trolley, not its error row.
      repeat(10) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
      val error = app.getString(R.string.base_error_generic_error_message)
      assertTrue(AppStart.texts(screen.window.decorView).none { it == error })
    } finally {
      StubServer.stop()
    }
  }
}
