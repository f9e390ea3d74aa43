package com.alrato.groceries.features.splash

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.update.activities.ForceUpdateActivity
import com.alrato.groceries.start.AppStart
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executor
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
 * Firebase's backend can't be had here: its fetch answers with nothing new, so the app's defaults stand.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [ForceUpdateTest.RemoteConfigFetchStandIn::class])
class ForceUpdateTest {

  @Implements(FirebaseRemoteConfig::class)
  class RemoteConfigFetchStandIn {
    @Implementation
    fun fetchAndActivate(): Task<Boolean> = NothingNew()
  }

  /**
   * The fetch, done with nothing new. Play services tell a task's listeners on the main thread, free on a phone by the
   * time a fetch answers; here the main thread is the test's, and on a busy machine it is still starting the splash
   * when the 1500 ms the splash waits for the fetch are over. So this one tells them at once, on the thread that asks
   * (the app's start, which comes after the splash listens).
   */
  class NothingNew : Task<Boolean>() {
    override fun addOnCompleteListener(listener: OnCompleteListener<Boolean>) = apply { listener.onComplete(this) }
    override fun addOnCanceledListener(listener: OnCanceledListener) = this
    override fun addOnSuccessListener(listener: OnSuccessListener<in Boolean>) = apply { listener.onSuccess(false) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in Boolean>) = addOnSuccessListener(listener)
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in Boolean>) = addOnSuccessListener(listener)
    override fun addOnFailureListener(listener: OnFailureListener) = this
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) = this
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = this
    override fun getException(): Exception? = null
    override fun getResult() = false
    override fun <X : Throwable> getResult(type: Class<X>) = false
    override fun isCanceled() = false
    override fun isComplete() = true
    override fun isSuccessful() = true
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
