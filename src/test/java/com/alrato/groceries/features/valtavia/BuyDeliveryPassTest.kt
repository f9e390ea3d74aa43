package com.alrato.groceries.features.valtavia

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The buy-a-delivery-pass job: a customer with no pass goes from My Account's delivery pass page through the tiers and
 * the pre-contract page to the web checkout; once the pass is bought there, the success page shows the new pass.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class BuyDeliveryPassTest {

  private val http = OkHttpClient()
  private val json = "application/json".toMediaType()

  @Test
  fun buysAMonthlyPass() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      val login = thread {
        runBlocking {
          AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("new@example.com", "password2"))
        }
      }
      settle { !login.isAlive }
      val intent = Intent(app, MyAccountActivity::class.java)
        .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
        .putExtra("destination_id", R.id.navigate_from_account_to_delivery_pass_screen)
      val root = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get().window.decorView
      val next = app.getString(R.string.continue_button)
      // The marketing page (its first tier chosen), then the pre-contract page.
      settle { click(root, next) }
      settle { draw(root); AppStart.texts(root).let { "Before you buy" in it && "Monthly" !in it } }
      settle { click(root, next) }
      settle { draw(root); webView(root) != null }
      val page = webView(root)!!
      settle { shadowOf(page).lastLoadedUrl != null }
      // The shop's web checkout (not here) takes the payment and starts the pass, then moves on to its success page.
      val token = JSONObject(http.newCall(Request.Builder().url("http://127.0.0.1:8089/graphql").post(JSONObject()
        .put("query", "mutation S(\$s: SessionInput) { generateSession(session: \$s) { accessToken } }")
        .put("variables", JSONObject().put("s", JSONObject().put("email", "new@example.com").put("password", "password2")))
        .toString().toRequestBody(json)).build()).execute().use { it.body!!.string() })
        .getJSONObject("data").getJSONObject("generateSession").getString("accessToken")
      val priceId = shadowOf(page).lastLoadedUrl.substringAfter("priceId=")
      http.newCall(Request.Builder().url("http://127.0.0.1:8089/delivery-pass-orchestration-local/v1/pass").header("Authorization", "Bearer $token")
        .post(JSONObject().put("priceId", priceId).toString().toRequestBody(json)).build()).execute().close()
      shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, shadowOf(page).lastLoadedUrl.substringBefore('?') + "/success")
      // The success page shows the pass the delivery pass service now holds for the account.
      settle { draw(root); AppStart.texts(root).containsAll(listOf(app.getString(R.string.delivery_pass_thank_you), "1 month", "£7.99")) }
    } finally {
      StubServer.stop()
    }
  }

  /** Draws the window as the display would each frame (Compose measures what a composition adds only when drawn). */
  private fun draw(root: View) = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Taps the Compose element that shows the text; false while none does. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (target != null && texts.any { it.equals(text, ignoreCase = true) }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  private fun webView(v: View): WebView? =
    v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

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
