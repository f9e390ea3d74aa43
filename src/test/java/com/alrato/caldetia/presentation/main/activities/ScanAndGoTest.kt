package com.alrato.caldetia.presentation.main.activities

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.CaldeTiaLauncher
import com.alrato.caldetia.presentation.onboarding.fragments.OnboardingFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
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
 * The Scan & Go entry: CaldeTiaLauncher (as the home screen starts it) opens CaldeTiaActivity, whose trolley view
 * model and repository are built, and a first-time shopper lands on the nav graph's onboarding screen.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ScanAndGoTest {

  @Test
  fun scanAndGoOpensOnItsOnboarding() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val host = Robolectric.buildActivity(Activity::class.java).setup().get()
      CaldeTiaLauncher(host).start()
      val intent = shadowOf(host).nextStartedActivity
      val activity = Robolectric.buildActivity(CaldeTiaActivity::class.java, intent).setup().get()
      settle { current(activity) is OnboardingFragment }
    } finally {
      StubServer.stop()
    }
  }

  private fun current(activity: CaldeTiaActivity) =
    activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
      ?.childFragmentManager?.primaryNavigationFragment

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
