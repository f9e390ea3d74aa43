package com.alrato.groceries.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/** The start: the launcher screen routes a new user on to HomeActivity, which shows its five tabs. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class StartTest {

  @Test
  fun launcherReachesHomeWithItsFiveTabs() {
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
    } finally {
      StubServer.stop()
    }
  }
}
