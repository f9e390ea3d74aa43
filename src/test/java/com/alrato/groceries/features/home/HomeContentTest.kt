package com.alrato.groceries.features.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Home content: the Home tab shows the stand-in server's home page, its category carousel and its offer cards; a
 * guest gets no product recommendations, so no error row stands in their place.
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
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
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
    } finally {
      StubServer.stop()
    }
  }
}
