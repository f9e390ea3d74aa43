package com.alrato.groceries.features.search

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.SearchNavigator2
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * Filtering search results: the results' "Filter & sort" opens the filter screen, whose "Sort by" orders the matches
 * by price; the screen lists the matches' brands, and applying one brand leaves only that brand's products in the list.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class SearchFilterTest {

  @Test
  fun brandFilterNarrowsTheResults() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      connectDevice(app)
      val start = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      AppStart.follow(app, start)
      val login = GlobalScope.launch(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      val home = AppStart.follow(app, start)!!

      SearchNavigator2(home).start()
      val search = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!
      val field = search.findViewById<EditText>(R.id.search_bar_edit_text)
      field.setText("sparkling")
      field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
      settle { AppStart.texts(search.window.decorView).containsAll(listOf("Sparkling Water", "Sparkling Elderflower")) }
      settle { click(search.window.decorView, "Filter & sort") }
      val sortFor = shadowOf(search).nextStartedActivityForResult
      val sort = AppStart.follow(app, sortFor.intent)!!
      settle { click(sort.window.decorView, app.getString(R.string.search_sort_title)) }
      settle { draw(sort.window.decorView); click(sort.window.decorView, app.getString(R.string.search_sort_option_price_high)) }
      // Back on the filters, ticking a brand and clearing all filters leaves the changed sort to apply.
      sort.onBackPressed()
      settle { draw(sort.window.decorView); click(sort.window.decorView, "Hedgerow") }
      settle { stateOf(sort.window.decorView, "Hedgerow 1 items") == app.getString(R.string.checked) }
      settle { click(sort.window.decorView, app.getString(R.string.search_filter_toolbar_clear)) }
      settle { isEnabled(sort.window.decorView, "Apply") }
      settle { click(sort.window.decorView, app.getString(R.string.search_sort_title)) }
      settle { click(sort.window.decorView, "Apply") }
      shadowOf(search).receiveResult(sortFor.intent, Activity.RESULT_OK, shadowOf(sort).resultIntent)
      settle { draw(search.window.decorView); AppStart.texts(search.window.decorView).firstOrNull { it.startsWith("Sparkling ") } == "Sparkling Elderflower" }
      settle { click(search.window.decorView, "Filter & sort") }
      val forResult = shadowOf(search).nextStartedActivityForResult
      val filter = AppStart.follow(app, forResult.intent)!!
      settle { click(filter.window.decorView, "Hedgerow") }
      settle { stateOf(filter.window.decorView, "Hedgerow 1 items") == app.getString(R.string.checked) }
      settle { click(filter.window.decorView, "Apply") }
      shadowOf(search).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
      settle { AppStart.texts(search.window.decorView).let { "Sparkling Elderflower" in it && "Sparkling Water" !in it && "1 result" in it } }
    } finally {
      StubServer.stop()
    }
  }

  /**
   * Draws the window as the display would each frame. Robolectric runs no draw pass, and Compose measures the nodes
   * a composition adds after the view's last layout only when the view is drawn.
   */
  private fun draw(root: View) {
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
  }

  /** Taps the Compose element that shows the text; false while none does. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  /** Whether the Compose element that shows the text (or its nearest clickable parent) is enabled. */
  private fun isEnabled(view: View, text: String): Boolean {
    if (view is ViewRootForTest && isEnabled(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (isEnabled(view.getChildAt(i), text)) return true
    return false
  }

  private fun isEnabled(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      return SemanticsProperties.Disabled !in target.config
    }
    return node.children.any { isEnabled(it, text, target) }
  }

  /** The state (checked or not) that the Compose element with the description announces. */
  private fun stateOf(view: View, description: String): String? {
    if (view is ViewRootForTest) stateOf(view.semanticsOwner.unmergedRootSemanticsNode, description)?.let { return it }
    if (view is ViewGroup) for (i in 0 until view.childCount) stateOf(view.getChildAt(i), description)?.let { return it }
    return null
  }

  private fun stateOf(node: SemanticsNode, description: String): String? =
    if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) {
      node.config.getOrNull(SemanticsProperties.StateDescription)
    } else {
      node.children.firstNotNullOfOrNull { stateOf(it, description) }
    }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice(app: Application) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(steps: Int = 200, condition: () -> Boolean) {
    for (step in 1..steps) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
