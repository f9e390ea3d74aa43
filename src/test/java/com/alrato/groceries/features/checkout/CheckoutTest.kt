package com.alrato.groceries.features.checkout

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.confirmation.ConfirmationActivity
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.groceries.features.evbetec.EvbeTecActivity
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The checkout job: with a booked slot and a trolley over the minimum, the Trolley tab's summary offers checkout,
 * which opens the web checkout; once the order is placed there, its confirmation step opens the confirmation screen,
 * which shows the order; leaving it asks for feedback on the home screen.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class CheckoutTest {

  private val http = OkHttpClient()

  @Test
  fun trolleyTabChecksOut() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val token = fillTrolleyAndBookSlot()
      connectDevice()
      // The app's requests wait until a screen has applied the start's config.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }

      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      home.goTrolley()
      settle { home.findViewById<View>(R.id.checkout_button)?.let { it.isShown && home.getString(R.string.checkout) in AppStart.texts(it) } == true }
      clickable(home.findViewById(R.id.checkout_button))!!.performClick()
      var started: Intent? = null
      settle { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == EvbeTecActivity::class.java.name }?.also { started = it } != null }
      val checkout = Robolectric.buildActivity(EvbeTecActivity::class.java, started).setup().get()
      // The shop's web checkout (not here) places the order, then its page moves on to the order confirmation step.
      val page = webView(checkout.window.decorView)!!
      settle { shadowOf(page).lastLoadedUrl != null }
      val placed = http.newCall(Request.Builder().url("http://127.0.0.1:8089/checkout-local/v1/orders")
        .header("Authorization", "Bearer $token").post("{}".toRequestBody("application/json".toMediaType())).build())
        .execute().use { JSONObject(it.body!!.string()).getString("customerOrderId") }
      shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, shadowOf(page).lastLoadedUrl.substringBefore('?') + "/OrderConfirmation")
      var confirmation: Intent? = null
      settle { shadowOf(checkout).nextStartedActivity?.takeIf { it.component?.className == ConfirmationActivity::class.java.name }?.also { confirmation = it } != null }
      val data = confirmation!!.getParcelableExtra<OrderConfirmationData>("order_confirmation_data")!!
      assertTrue("confirmed: ${data.orderId}", data.orderId == placed)
      // The confirmation screen shows the order. Done leaves it for home, where the post-checkout check (for a first
      // order: no rating due, no feedback asked yet) asks for feedback.
      val screen = Robolectric.buildActivity(ConfirmationActivity::class.java, confirmation).setup().get()
      settle { placed in AppStart.texts(screen.window.decorView) }
      screen.findViewById<View>(R.id.order_confirmation).findViewById<View>(R.id.done_action).performClick()
      settle { home.supportFragmentManager.findFragmentByTag("request_feedback")?.view?.let { AppStart.texts(it) }
        ?.contains(home.getString(R.string.feedback_bottom_sheet_title)) == true }
    } finally {
      StubServer.stop()
    }
  }

  /** An earlier session's trolley (twenty bags of apples, over the collection minimum) and a collection slot the day after tomorrow. */
  private fun fillTrolleyAndBookSlot(): String {
    val token = JSONObject(graphQl("", "mutation S(\$s: SessionInput) { generateSession(session: \$s) { accessToken } }",
      JSONObject().put("s", JSONObject().put("email", "demo@example.com").put("password", "password1"))))
      .getJSONObject("data").getJSONObject("generateSession").getString("accessToken")
    graphQl(token, "mutation U(\$items: [TrolleyItemInput]) { updateTrolleyItems(orderId: \"\", trolleyItems: \$items) { failures { type } } }",
      JSONObject().put("items", JSONArray().put(JSONObject().put("lineNumber", "500102").put("quantity", JSONObject().put("amount", 20).put("uom", "C62")))))
    val start = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(10, 0).toString() + ":00"
    graphQl(token, "mutation B(\$in: BookSlotInput) { bookSlot(bookSlotInput: \$in) { failures { type } } }",
      JSONObject().put("in", JSONObject().put("slotType", "GROCERY_COLLECTION").put("branchId", "103").put("startDateTime", start)))
    return token
  }

  private fun graphQl(token: String, query: String, variables: JSONObject): String =
    http.newCall(Request.Builder().url("http://127.0.0.1:8089/graphql").header("Authorization", "Bearer $token")
      .post(JSONObject().put("query", query).put("variables", variables).toString().toRequestBody("application/json".toMediaType())).build())
      .execute().use { it.body!!.string() }

  private fun webView(v: View): WebView? =
    v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

  private fun clickable(v: View): View? =
    if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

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
