/*
 * Launches the app from its launch intent without signing in, turns the home pager to its second
 * page, and polls until a BrowseFragment's BrowseViewModel reports categories, then looks for
 * category 300001 among them. StubServer answers the app's requests for the whole run. Only the
 * main looper idling in the loop moves the screen forward.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.browse.BrowseViewModel
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Signed out, the Browse tab's screen state holds the shop's categories: the category call is answered without a
 * session token, and the state does not wait for a trolley that a signed-out customer does not have.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SignedOutBrowseTest {

  @Test
  fun signedOutTheBrowseTabShowsTheCategories() {
    // Set before the activity starts, so its frames do not run on their own.
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>()
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!! as FragmentActivity
      // The session-less state the test depends on: with nobody signed in, the category call has
      // to be answered without a token.
      assertTrue((app.generatedComponent() as DaggerAppComponent.SingletonC).authClient().isLoggedOut)
      // Page 1 holds the Browse tab; false switches at once, with no scroll animation that would
      // need frames.
      home.findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(1, false)
      // At most 200 rounds of 50 ms of looper time and 50 ms of sleep. If none succeeds, the loop
      // just ends and the lines below fail.
      for (step in 1..200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val browse = home.supportFragmentManager.fragments.firstOrNull { it is BrowseFragment }
        // The provider is scoped to the fragment, so it returns the view model the fragment itself
        // holds.
        if (browse != null && ViewModelProvider(browse)[BrowseViewModel::class.java].state.value.hasCategories) break
        Thread.sleep(50)
      }
      // first throws if the fragment never appeared within the loop.
      val browse = home.supportFragmentManager.fragments.first { it is BrowseFragment }
      assertTrue(ViewModelProvider(browse)[BrowseViewModel::class.java].state.value.categories.any { it.id == "300001" })
    } finally {
      // Runs even when an assertion fails, so the server never outlives the test.
      StubServer.stop()
    }
  }
}
