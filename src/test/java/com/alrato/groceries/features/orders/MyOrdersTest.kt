package com.alrato.groceries.features.orders

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.databinding.OrderCardViewBinding
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.confirmation.ConfirmationActivity
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersFragment
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import hilt.checkout.dialogs.ValsaNiaFragment
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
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
import tt.OrderDetailsFragment

/**
 * The orders job: My orders lists the customer's placed order, and the customer amends it from the card's options sheet,
 * checks the amended order out (instant checkout, to the confirmation screen), then cancels it from the sheet; its card
 * then opens the order's details, with its slot, lines and total.
 */
class MyOrdersTest : MyOrdersJob() {

  @Test
  fun myOrdersListsAmendsAndCancelsAnOrder() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val token = signInToken()
      val orderId = placeOrder(token)

      val activity = openMyOrders()
      val screen = myOrders(activity)!!
      // The list comes once the orders are loaded and the customer's addresses asked for (with retries): up to a minute.
      repeat(6) { runCatching { settle { "Estimated total £27.75" in AppStart.texts(screen.requireView()) } } }
      val shown = AppStart.texts(screen.requireView())
      assertTrue("shown: $shown", shown.containsAll(listOf(screen.getString(R.string.pending_orders_title), "Order placed", "Estimated total £27.75")))

      // Amend from the card's options sheet, confirmed in its dialog: the order is being amended on the server.
      confirm(screen, R.string.amend_order_action, R.string.dialog_amend_order_button_positive)
      settle { status(token, orderId) == "AMENDING" }
      // The amend opens the trolley tab, which loads the amended trolley; checkout from the card then takes the
      // instant checkout, which places the amended order and opens the confirmation screen.
      val cart = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      cart.goTrolley()
      settle { AppStart.texts(cart.window.decorView).any { "Braeburn Apples" in it } }
      screen.onOrderCardAction(OrderCardActionType.Checkout, orderId, 0, false)
      settle { activity.supportFragmentManager.fragments.any { it is ValsaNiaFragment } }
      generateSequence { shadowOf(activity).nextStartedActivity }.count() // the amend's trolley tab, opened above
      val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ValsaNiaFragment>().first().requireDialog().window!!.decorView
      clickable(sheet.findViewById(R.id.instant_checkout_button))!!.performClick()
      settle { shadowOf(activity).peekNextStartedActivity()?.component?.className == ConfirmationActivity::class.java.name }
      assertTrue(status(token, orderId) == "PLACED")
      // My orders' card shows the order placed again, no longer amending; cancel from its options sheet, confirmed in
      // its dialog: the order is cancelled on the server.
      settle { AppStart.texts(screen.requireView()).let { "Order placed" in it && screen.getString(R.string.orders_amending) !in it } }
      confirm(screen, R.string.cancel_order_action, R.string.dialog_cancel_order_button_positive)
      settle { status(token, orderId) == "CANCELLED" }
      // The card's "view order details" opens the order's details: its slot's day, its lines and total.
      screen.onOrderCardAction(OrderCardActionType.ViewOrderDetails, orderId, 0, false)
      settle { details(activity) != null }
      settle { AppStart.texts(details(activity)!!.requireView()).containsAll(listOf("Braeburn Apples", "Estimated total £27.75")) }
      val day = DateTimeFormatter.ofPattern("EEEE d MMM").format(LocalDate.now(ZoneOffset.UTC).plusDays(2))
      val shownDetails = AppStart.texts(details(activity)!!.requireView())
      assertTrue("shown: $shownDetails", shownDetails.any { it.startsWith("$day, ") })
    } finally {
      StubServer.stop()
    }
  }
}

/**
 * Tracking a delivery: the customer's order, placed two days before for a delivery slot today, is out for delivery
 * half an hour into its slot; My orders asks the delivery tracking service about today's deliveries, and its card
 * says the order is out for delivery.
 */
class DeliveryTrackingTest : MyOrdersJob() {

  @Test
  fun myOrdersTracksTodaysDelivery() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val token = signInToken()
      // The day the app counts as today; the stand-in's clock goes to two days before it to book and place the order.
      val today = LocalDate.now()
      StubServer.setClock(Clock.fixed(today.minusDays(2).atTime(12, 0).toInstant(ZoneOffset.UTC), ZoneOffset.UTC))
      placeOrder(token, "500402", 10, "DELIVERY", today.atTime(10, 0))
      StubServer.setClock(Clock.fixed(today.atTime(10, 30).toInstant(ZoneOffset.UTC), ZoneOffset.UTC))

      val activity = openMyOrders()
      val screen = myOrders(activity)!!
      val onItsWay = screen.getString(R.string.order_card_delivery_status_out_for_delivery)
      repeat(6) { runCatching { settle { onItsWay in AppStart.texts(screen.requireView()) } } }
      val shown = AppStart.texts(screen.requireView())
      assertTrue("shown: $shown", onItsWay in shown)
    } finally {
      StubServer.stop()
    }
  }
}

/** The orders jobs' set-up and steps; one job a class, as each class starts the Application in its own sandbox. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
abstract class MyOrdersJob {

  protected val http = OkHttpClient()

  /** Signed in as the login screen signs in, through the app's authenticator, on My orders once it shows. */
  protected fun openMyOrders(): MyOrdersActivity {
    connectDevice()
    // The app's requests wait until a screen has applied the start's config.
    Robolectric.buildActivity(HomeActivity::class.java).setup()
    val signIn = MainScope().launch {
      AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
    }
    settle { signIn.isCompleted }
    val activity = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
    settle { myOrders(activity) != null }
    return activity
  }

  /**
   * The customer's earlier order, from an earlier session, set up the way the host would have: a slot booked
   * (by default a collection slot the day after tomorrow, its amend cut-off, twelve hours before, still ahead at any hour of the run)
   * and the trolley (by default twenty bags of apples, over the collection minimum) placed by the web checkout.
   */
  protected fun placeOrder(token: String, lineNumber: String = "500102", amount: Int = 20, slotType: String = "GROCERY_COLLECTION",
                           start: LocalDateTime = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(10, 0)): String {
    graphQl(token, "mutation U(\$items: [TrolleyItemInput]) { updateTrolleyItems(orderId: \"\", trolleyItems: \$items) { failures { type } } }",
      JSONObject().put("items", JSONArray().put(JSONObject().put("lineNumber", lineNumber).put("quantity", JSONObject().put("amount", amount).put("uom", "C62")))))
    graphQl(token, "mutation B(\$in: BookSlotInput) { bookSlot(bookSlotInput: \$in) { failures { type } } }",
      JSONObject().put("in", JSONObject().put("slotType", slotType).put("branchId", "103").put("startDateTime", "$start:00")))
    val placed = http.newCall(Request.Builder().url("http://127.0.0.1:8089/checkout-local/v1/orders")
      .header("Authorization", "Bearer $token").post("{}".toRequestBody("application/json".toMediaType())).build())
      .execute().use { it.body!!.string() }
    return JSONObject(placed).getString("customerOrderId")
  }

  protected fun signInToken(): String =
    JSONObject(graphQl("", "mutation S(\$s: SessionInput) { generateSession(session: \$s) { accessToken } }",
      JSONObject().put("s", JSONObject().put("email", "demo@example.com").put("password", "password1"))))
      .getJSONObject("data").getJSONObject("generateSession").getString("accessToken")

  protected fun status(token: String, orderId: String): String? =
    JSONObject(graphQl(token, "query O(\$id: String!) { getOrder(customerOrderId: \$id) { status } }", JSONObject().put("id", orderId)))
      .optJSONObject("data")?.optJSONObject("getOrder")?.optString("status")

  protected fun graphQl(token: String, query: String, variables: JSONObject): String =
    http.newCall(Request.Builder().url("http://127.0.0.1:8089/graphql").header("Authorization", "Bearer $token")
      .post(JSONObject().put("query", query).put("variables", variables).toString().toRequestBody("application/json".toMediaType())).build())
      .execute().use { it.body!!.string() }

  /** The order card's options button, the sheet's row with the action's label, then the positive button of the dialog it opens. */
  protected fun confirm(screen: MyOrdersFragment, action: Int, button: Int) {
    fun card(v: View): OrderCardView? = v as? OrderCardView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
    DataBindingUtil.getBinding<OrderCardViewBinding>(card(screen.requireView())!!.getChildAt(0))!!.progressContainer.performClick()
    var sheet: View? = null
    settle { sheet = (screen.childFragmentManager.findFragmentByTag("CONTEXT_MENU_BOTTOM_SHEET") as? DialogFragment)?.dialog?.window?.decorView; sheet?.let { screen.getString(action) in AppStart.texts(it) } == true }
    val before = screen.childFragmentManager.fragments.toSet()
    click(sheet!!, screen.getString(action))
    settle { screen.childFragmentManager.fragments.any { it is DialogFragment && it !in before } }
    val dialog = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it !in before }
    click(dialog.requireDialog().window!!.decorView, screen.getString(button))
  }

  /** Taps the view that shows the text (or its nearest clickable parent). */
  protected fun click(root: View, text: String) {
    fun find(v: View): View? = when {
      v is TextView && v.text.toString() == text -> v
      v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
      else -> null
    }
    var target: View? = find(root) ?: error("no \"$text\" on screen")
    while (target != null && !target.isClickable) target = target.parent as? View
    target!!.performClick()
  }

  protected fun clickable(v: View): View? =
    if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

  protected fun myOrders(activity: MyOrdersActivity): MyOrdersFragment? =
    activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
      .filterIsInstance<MyOrdersFragment>().firstOrNull { it.isResumed }

  protected fun details(activity: MyOrdersActivity): OrderDetailsFragment? =
    activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<OrderDetailsFragment>().firstOrNull { it.isResumed }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  protected fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  protected fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
