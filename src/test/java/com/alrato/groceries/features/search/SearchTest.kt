package com.alrato.groceries.features.search

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The search job: a signed-in customer opens search, types a term and submits it, and the results list
 * shows the stand-in catalogue's products that match it, and not the others; a second term typed from the
 * results page that matches nothing shows the no-results page.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SearchTest {

  @Test
  fun submittedTermListsMatchingProducts() {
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
      field.setText("apples")
      field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
      settle { AppStart.texts(search.window.decorView).contains("Braeburn Apples") }
      assertFalse(AppStart.texts(search.window.decorView).contains("Bananas"))

      // A second term, typed in the results page's search field (a tap there opens the search screen on it), is
      // searched in turn: a term the catalogue doesn't match gives the no-results page, and no error with it.
      search.findViewById<EditText>(R.id.search_bar_edit_text).requestFocus()
      settle { search.window.decorView.findFocus() is EditText && "Braeburn Apples" !in AppStart.texts(search.window.decorView) }
      val again = search.window.decorView.findFocus() as EditText
      again.setText("quinoa")
      again.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
      settle { AppStart.texts(search.window.decorView).contains(app.getString(R.string.search_no_results_message, "quinoa")) }
      assertFalse(AppStart.texts(search.window.decorView).contains(app.getString(R.string.base_error_generic_error_message)))
    } finally {
      StubServer.stop()
    }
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
