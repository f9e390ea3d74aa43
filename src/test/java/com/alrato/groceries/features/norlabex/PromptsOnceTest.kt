/*
 * Checks that skipping the get-started prompt is remembered by starting the app twice from its
 * launcher intent in one test. start builds the splash screen and gathers the intents that it and
 * the application fire. idle pumps the main looper and never fails. clickText finds a Compose node
 * by its text and runs the nearest click action on it or on an ancestor.
 */
package com.alrato.groceries.features.norlabex

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.splash.SplashActivity
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The get-started prompts show once: after the user skips them on a first start, a second start goes straight home. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class PromptsOnceTest {

  private val app get() = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun skippedPromptsDoNotShowAgain() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val first = start()
      // The first start must open home and then the prompt, so the prompt's intent is the list's
      // last element.
      assertEquals(listOf(HomeActivity::class.java.name, NorlaBexActivity::class.java.name), first.map { it.component!!.className })
      val prompt = Robolectric.buildActivity(NorlaBexActivity::class.java, first.last()).setup().get()
      // The user skips the notifications prompt ("Not now").
      idle { clickText(prompt.window.decorView, app.getString(R.string.notifications_prompt_secondary_button)) }
      // The condition never holds, so all 40 steps run, about four seconds with the sleeps.
      idle { false } // the answer is stored on a background thread
      // With the answer stored, the second start opens home alone.
      assertEquals(listOf(HomeActivity::class.java.name), start().map { it.component!!.className })
    } finally {
      StubServer.stop()
    }
  }

  /** Launches the launcher screen and returns the activities it starts, in order. */
  private fun start(): List<Intent> {
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    val started = mutableListOf<Intent>()
    idle {
      // Drains the splash's queue before the application's, and each intent drawn goes to the
      // front, so the list is the reverse of the draw order. The loop stops at the first pass that
      // yields any intent.
      generateSequence { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.forEach { started.add(0, it) }
      started.isNotEmpty()
    }
    return started
  }

  private fun idle(done: () -> Boolean) {
    // Unlike the shared settle, running out of steps is not a failure; the caller's later
    // assertion decides.
    for (step in 1..40) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (done()) return
      Thread.sleep(50)
    }
  }

  private fun clickText(view: View, text: String): Boolean {
    if (view is ViewRootForTest) {
      val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true
      }
      // Climbs from the text's node through its parents to the first one with a click action. When
      // no node shows the text the sequence is empty, and the search moves on to the child views.
      generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        ?.let { it(); return true }
    }
    return view is ViewGroup && (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
  }
}
