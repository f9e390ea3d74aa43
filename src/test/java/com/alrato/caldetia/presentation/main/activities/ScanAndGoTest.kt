package com.alrato.caldetia.presentation.main.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.caldetia.presentation.account.fragments.AccountFragment
import com.alrato.caldetia.presentation.alteno.fragments.AlteNoFragment
import com.alrato.caldetia.presentation.completeshop.fragments.CompleteShopFragment
import com.alrato.caldetia.presentation.confirmlocation.fragments.ConfirmLocationFragment
import com.alrato.caldetia.presentation.feedback.fragments.CaldeTiaFeedbackFragment
import com.alrato.caldetia.presentation.loyalty.fragments.CaldeTiaVouchersFragment
import com.alrato.caldetia.presentation.onboarding.fragments.OnboardingFragment
import com.alrato.caldetia.presentation.quadevo.fragments.QuadeVoFragment
import com.alrato.caldetia.presentation.requestpermission.fragments.RequestPermissionFragment
import com.alrato.caldetia.presentation.scanqrcode.fragments.ScanQrCodeFragment
import com.alrato.caldetia.presentation.shoppinglist.fragments.CaldeTiaShoppingListFragment
import com.alrato.caldetia.presentation.scanproduct.fragments.ScanProductFragment
import com.alrato.caldetia.presentation.splashscreen.fragments.SplashScreenFragment
import com.alrato.caldetia.presentation.trolley.fragments.TrolleyFragment
import com.alrato.caldetia.shared.fragments.AlertDialogFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.device.BarcodeScannerStandIn
import stubs.server.StubServer

/**
 * The Scan & Go job as far as it runs: Home's Scan & Go button opens CaldeTiaActivity over its trolley view model
 * and repository; a first-time shopper goes through the onboarding and permission screens,
 * tells the app the shop by scanning the shop's entry QR code, is asked to confirm the shop, which the stand-in
 * server names, and starts shopping there: the bottom bar opens the shopper's Scan & Go account and shopping list and
 * goes back to the trolley; from the empty trolley the scanner reads a product's barcode, which the stand-in server adds to the shop's trolley
 * (ScanItemToShopTrolley), and the trolley lists the product (a barcode the server knows no product by is not added,
 * and the app says so), whose quantity the shopper raises, and the total follows; at the till the shopper checks
 * out, scans a code that isn't the till's, which is refused, then the till's end-of-transaction barcode and sees the
 * shop's payment complete, where the feedback card opens the Scan & Go feedback survey.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class ScanAndGoTest {

  @Test
  fun aFirstTimeShopperConfirmsTheShopAndStartsShopping() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      // The shopper lets the app use the camera and the location when asked.
      shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
      )
      // The app's requests wait until a screen has applied the start's config; the shopper signs in as the login
      // screen signs in, through the app's authenticator.
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      // Home's "Scan, pay and go" button checks that the shopper may shop (signed in, an app version Scan & Go
      // supports, a member) and starts Scan & Go.
      settle { click(home.window.decorView, "spgFab") }
      var intent: Intent? = null
      settle { intent = shadowOf(home).nextStartedActivity; intent != null }
      val controller = Robolectric.buildActivity(CaldeTiaActivity::class.java, intent).setup()
      var activity = controller.get()
      AppStart.drawEachFrame(activity.window.decorView)
      settle { current(activity) is OnboardingFragment }
      settle { click(shown(activity), "Next") }
      settle { current(activity) is RequestPermissionFragment }
      settle { click(shown(activity), "Continue") }
      // No shop known yet: the shopper chooses to scan the shop's entry QR code (branch 101) with the camera.
      settle { current(activity) is AlteNoFragment }
      settle { click(shown(activity), "spgAlteNoScanQrCodeButton") }
      settle { current(activity) is ScanQrCodeFragment }
      val shopQrCode = activity.resources.getStringArray(R.array.base_rest_url).first() + "caldetia?branchId=101"
      settle {
        shown(activity)
        BarcodeScannerStandIn.scan(shopQrCode)
        current(activity) is ConfirmLocationFragment
      }
      // Branch 101 of catalogue.json.
      settle { AppStart.texts(shown(activity)).contains("Riverside") }
      // Start shopping: the stand-in server creates the shop (CreateShop) for the shopper's membership, and the
      // app moves on to its splash screen, which restores the shop.
      settle { click(shown(activity), "Start shopping") }
      settle { current(activity) is SplashScreenFragment }
      // The splash screen restores the new shop and opens its trolley, which greets the shopper once the device
      // has reported its network.
      settle { current(activity) is TrolleyFragment }
      reportNetwork()
      settle { AppStart.texts(shown(activity)).let { "Scan an item to start" in it && it.any { t -> t.equals("Hello Demo", true) } } }
      // The bottom bar's account item opens the Scan & Go account screen with its feedback option; the trolley item
      // returns to the trolley.
      settle { click(activity.window.decorView, activity.getString(R.string.spg_account_label)) }
      settle { current(activity) is AccountFragment }
      settle { activity.getString(R.string.spg_account_feedback_option) in AppStart.texts(shown(activity)) }
      settle { click(activity.window.decorView, activity.getString(R.string.spg_trolley_label)) }
      settle { current(activity) is TrolleyFragment }
      // The bottom bar's List item opens the shopper's shopping list under its Scan & Go top bar, with the list's row
      // for adding items.
      settle { click(activity.window.decorView, activity.getString(R.string.spg_shopping_list_label)) }
      settle { current(activity) is CaldeTiaShoppingListFragment }
      settle {
        AppStart.texts(shown(activity)).let {
          activity.getString(R.string.shopping_list_fragment_add_items) in it &&
            it.any { t -> t.equals(activity.getString(R.string.shopping_list_title), true) }
        }
      }
      settle { click(activity.window.decorView, activity.getString(R.string.spg_trolley_label)) }
      settle { current(activity) is TrolleyFragment }
      // The empty trolley's vouchers cell opens the member's vouchers; the shopper selects one for this shop, which
      // the loyalty service loads to the card (loadWRVoucher) and the refreshed list shows as selected.
      settle { click(shown(activity), activity.getString(R.string.spg_cell_vouchers_action)) }
      settle { current(activity) is CaldeTiaVouchersFragment }
      settle { click(shown(activity), activity.getString(R.string.ipick_select_this_voucher)) }
      settle { activity.getString(R.string.ipick_deselect_this_voucher) in AppStart.texts(shown(activity)) }
      settle { click(shown(activity), activity.getString(R.string.acc_navigate_up)) }
      settle { current(activity) is TrolleyFragment }
      settle { click(activity.window.decorView, "Scan") }
      settle { current(activity) is ScanProductFragment }
      // Bananas (catalogue.json) in front of the camera: the item goes into the shop's trolley and the scanner
      // returns to the trolley, which lists it.
      settle {
        shown(activity)
        BarcodeScannerStandIn.scan("5000000001011", Barcode.FORMAT_EAN_13)
        current(activity) is TrolleyFragment
      }
      settle { AppStart.texts(shown(activity)).contains("Bananas") }
      // A barcode the stand-in server knows no product by is not added: the app says so.
      settle { click(activity.window.decorView, "Scan") }
      settle {
        shown(activity)
        BarcodeScannerStandIn.scan("5000000009991", Barcode.FORMAT_EAN_13)
        current(activity) is TrolleyFragment
      }
      settle { dialog(activity.getString(R.string.spg_scan_request_failed_title)) != null }
      // The device turned while the dialog shows: the screen is made again on the trolley, without the dialog,
      // which its fragment can't show again.
      val turned = Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
      activity = controller.configurationChange(turned).visible().get()
      AppStart.drawEachFrame(activity.window.decorView)
      settle { current(activity) is TrolleyFragment && activity.supportFragmentManager.fragments.none { it is AlertDialogFragment } }
      // The line's plus button raises the quantity: the stand-in server updates the shop's trolley
      // (UpdateShopTrolleyItems), the line shows two and the trolley's total follows (2 x £0.95).
      settle { click(shown(activity), "spgProductPlusButton") }
      settle { AppStart.texts(shown(activity)).let { "2" in it && "Total £1.90" in it } }
      // Checkout: the totals sheet leads to the end-of-transaction scanner, which reads the till's barcode; the
      // complete-shop screen checks the shop out (CheckoutShop), shows the transaction while the till takes the
      // payment, and the payment complete once the shop's status says so.
      settle { click(activity.window.decorView, "Checkout") }
      // The totals sheet rises into view.
      settle { onScreen(activity.window.decorView, "Go to checkout") }
      settle { click(activity.window.decorView, "Go to checkout") }
      settle { current(activity) is QuadeVoFragment }
      // A code that isn't the till's is refused: the scanner says so, and after "Try again" it reads the till's code.
      val notRead = activity.getString(R.string.spg_barcode_detection_error_dialog_title)
      settle {
        shown(activity)
        BarcodeScannerStandIn.scan("2909901077123", Barcode.FORMAT_CODE_128)
        dialog(notRead) != null
      }
      settle { click(dialog(notRead)!!, "spgErrorDialogConfirmAction") }
      settle {
        shown(activity)
        BarcodeScannerStandIn.scan("2909901230456", Barcode.FORMAT_CODE_128)
        current(activity) is CompleteShopFragment
      }
      settle { AppStart.texts(shown(activity)).any { it.startsWith("Transaction txn-") } }
      settle { "PAYMENT COMPLETE" in AppStart.texts(shown(activity)) }
      // The payment-complete screen's feedback card opens the Scan & Go feedback survey.
      settle { tap(shown(activity), "spgPaymentCompleteFeedbackCard") }
      settle { current(activity) is CaldeTiaFeedbackFragment }
    } finally {
      StubServer.stop()
    }
  }

  /** Android tells the app's connectivity callbacks about the device's validated Wi-Fi network. */
  private fun reportNetwork() {
    val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach {
      it.onAvailable(network)
      it.onCapabilitiesChanged(network, capabilities)
    }
  }

  /** The window of the dialog on screen, when it shows the text. */
  private fun dialog(text: String): View? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { text in AppStart.texts(it) }

  private fun current(activity: CaldeTiaActivity): Fragment? =
    activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
      ?.childFragmentManager?.primaryNavigationFragment

  /**
   * The current screen's view, laid out over the activity's window: the nav host sits in the activity's Compose
   * tree, whose frames don't lay out a fragment view added later while the choreographer is paused.
   */
  private fun shown(activity: CaldeTiaActivity): View {
    val root = activity.window.decorView
    val view = current(activity)!!.requireView()
    view.measure(
      View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
    )
    view.layout(0, 0, root.width, root.height)
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    measureAndLayout(view)
    return view
  }

  /** Lays out what changed in a Compose tree since its last frame (the lazy list's rows come in this pass). */
  private fun measureAndLayout(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) for (i in 0 until view.childCount) measureAndLayout(view.getChildAt(i))
  }

  /** Taps the Compose element that shows the text or has it as test tag or description; false while none does. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
      node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    val tagged = node.config.getOrNull(SemanticsProperties.TestTag) == text
    if (target != null && (tagged || texts.any { it.equals(text, ignoreCase = true) })) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  /** Whether the Compose element that shows the text lies wholly within the window. */
  private fun onScreen(view: View, text: String): Boolean {
    val node = (view as? ViewRootForTest)?.let { shows(it.semanticsOwner.unmergedRootSemanticsNode, text) }
    if (node != null) return node.size.height > 0 && node.positionInWindow.y >= 0 &&
      node.positionInWindow.y + node.size.height <= view.rootView.height
    return view is ViewGroup && (0 until view.childCount).any { onScreen(view.getChildAt(it), text) }
  }

  private fun shows(node: SemanticsNode, text: String): SemanticsNode? =
    if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }) node
    else node.children.firstNotNullOfOrNull { shows(it, text) }

  /**
   * Taps, as a finger does, the Compose element with the test tag: for elements that take taps through their pointer
   * input rather than a click action. False while none shows.
   */
  private fun tap(view: View, tag: String): Boolean {
    val node = (view as? ViewRootForTest)?.let { tagged(it.semanticsOwner.unmergedRootSemanticsNode, tag) }
    if (node != null) {
      val centre = node.boundsInRoot.center
      val down = SystemClock.uptimeMillis()
      for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
        val event = MotionEvent.obtain(down, time, action, centre.x, centre.y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
      }
      return true
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(view.getChildAt(i), tag)) return true
    return false
  }

  private fun tagged(node: SemanticsNode, tag: String): SemanticsNode? =
    if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull { tagged(it, tag) }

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
