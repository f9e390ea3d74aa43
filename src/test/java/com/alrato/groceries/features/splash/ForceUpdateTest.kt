package com.alrato.groceries.features.splash

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.update.activities.ForceUpdateActivity
import com.alrato.groceries.start.AppStart
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Force update: when Remote Config's minimum app version is above the app's, the launcher routes to ForceUpdateActivity,
 * which asks for the update and whose button opens the app's store page.
 * Firebase's backend can't be had here: its fetch answers at once with nothing new, so the app's defaults stand.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [ForceUpdateTest.RemoteConfigFetchStandIn::class])
class ForceUpdateTest {

  @Implements(FirebaseRemoteConfig::class)
  class RemoteConfigFetchStandIn {
    @Implementation
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)
  }

  @Test
  fun anOlderAppIsSentToForceUpdate() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("minimum_app_version" to "999.0.0"))
      while (!defaults.isComplete) Thread.sleep(10)
      val app = ApplicationProvider.getApplicationContext<Application>()
      val screen = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      assertEquals(ForceUpdateActivity::class.java, screen.javaClass)
      val texts = AppStart.texts(screen.window.decorView)
      assertTrue("$texts", screen.getString(R.string.force_update_new_title) in texts)
      assertTrue("$texts", screen.getString(R.string.force_update_update_cta_text) in texts)
      screen.findViewById<View>(R.id.force_update_button).performClick()
      ShadowLooper.idleMainLooper()
      assertEquals("market://details?id=com.alrato.groceries", shadowOf(screen).nextStartedActivity?.dataString)
    } finally {
      StubServer.stop()
    }
  }
}
