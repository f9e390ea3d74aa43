package com.alrato.groceries.features.loyalty

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.RalteZoCardNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
import stubs.server.StubServer

/**
 * The vouchers job: a signed-in member's Loyalty hub tab shows the vouchers the account holds on the stand-in server,
 * its select button loads a voucher to the account and unloads it again, and its card button shows the membership
 * card's barcode.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class VoucherWalletTest {

  @Test
  fun loyaltyHubShowsTheAccountsVouchers() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // The app starts from its launcher (which lets requests through once its start-up checks are done).
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      // Signs in as the login screen does (LoginViewModel), off the main thread, which the session's events post to.
      val login = CoroutineScope(Dispatchers.IO).async {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      login.getCompleted()
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      val tab = app.getString(R.string.home_navigation_loyalty_hub_label)
      settle { click(home.window.decorView, tab) }
      // The hub loads the member's vouchers from the loyalty service: those of catalogue.json that demo@example.com
      // holds. The hub's first voucher carousel shows two at a time.
      val held = listOf("20% off Mature Cheddar", "£1 off Ground Coffee", "25% off Croissants", "£5 off when you spend £50")
      val holds = { texts: List<String> -> held.count { h -> texts.any { it.contains(h) } } >= 2 }
      settle(false) { draw(home.window.decorView); holds(AppStart.texts(home.window.decorView)) }
      val shown = AppStart.texts(home.window.decorView)
      assertTrue("shown: $shown", holds(shown))
      // Loading a voucher to the account (its select button) and unloading it again, as the loyalty service records.
      val select = app.getString(R.string.ipick_select_this_voucher)
      val deselect = app.getString(R.string.ipick_deselect_this_voucher)
      settle { click(home.window.decorView, select) }
      settle { draw(home.window.decorView); AppStart.texts(home.window.decorView).contains(deselect) }
      // The stand-in's choose-by date is a week ahead, so the selected voucher's button stays enabled to deselect it.
      settle(false) { draw(home.window.decorView); enabled(home.window.decorView, deselect) }
      assertTrue("the deselect button is disabled", enabled(home.window.decorView, deselect))
      settle { click(home.window.decorView, deselect) }
      settle { draw(home.window.decorView); !AppStart.texts(home.window.decorView).contains(deselect) }
      // The help card's FAQs button offers the vouchers' FAQs on the website, and Continue opens them in the browser.
      settle { draw(home.window.decorView); click(home.window.decorView, app.getString(R.string.voucher_wallet_help_faq_button)) }
      settle { ShadowDialog.getLatestDialog()?.window?.decorView?.let { if (it.width > 0) draw(it); click(it, app.getString(R.string.action_continue)) } == true }
      settle { generateSequence { shadowOf(home).nextStartedActivity }.any { it.dataString.orEmpty().endsWith("vouchers/faqs") } }
      // Tapping the product-less voucher (the carousel's fourth) opens its details screen, which sums it up in one description.
      val spend = "£5 off when you spend £50"
      // The hub may reload its vouchers after the deselect, so each try scrolls the carousel again before the tap.
      settle { draw(home.window.decorView); scroll(home.window.decorView, "ComplimentarySelectableVouchersList", 3) && click(home.window.decorView, spend) }
      settle { draw(home.window.decorView); AppStart.texts(home.window.decorView).any { it.startsWith("[$spend") } }
      // The hub's card button (LoyaltyHubFragment.dismiss) opens the card page, which draws the member's number as a barcode.
      RalteZoCardNavigator(home, FirebaseScreen.LoyaltyHubAlratoTab, RalteZoCardFlow.LoyaltyHub).launchCard()
      val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RalteZoCardActivity::class.java.name }
      val card = Robolectric.buildActivity(RalteZoCardActivity::class.java, started).setup().get()
      settle { draw(card.window.decorView); AppStart.texts(card.window.decorView).contains("[9000000000001]") }
    } finally {
      StubServer.stop()
    }
  }

  /**
   * Draws the window as the display would each frame. Robolectric runs no draw pass, and Compose measures the nodes
   * a composition adds after the view's last layout only when the view is drawn.
   */
  internal fun draw(root: View) {
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
  }

  /** Runs the click action of the first clickable child of the Compose node tagged [tag]; false while none shows. */
  internal fun tap(view: View, tag: String): Boolean {
    if (view is ViewRootForTest) {
      val node = view.semanticsOwner.getAllSemanticsNodes(false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
      val button = node?.children?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
      if (button != null) return button.config[SemanticsActions.OnClick].action?.invoke() == true
    }
    return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), tag) }
  }

  /** Scrolls the Compose list tagged [tag] to its item at [index], as a swipe would; false while none shows. */
  internal fun scroll(view: View, tag: String, index: Int): Boolean {
    if (view is ViewRootForTest) {
      val list = view.semanticsOwner.getAllSemanticsNodes(false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
      if (list != null) return list.config[SemanticsActions.ScrollToIndex].action?.invoke(index) == true
    }
    return view is ViewGroup && (0 until view.childCount).any { scroll(view.getChildAt(it), tag, index) }
  }

  /** Taps the Compose element that shows the text (the bottom navigation's tab); false while none does. */
  internal fun click(view: View, text: String): Boolean {
    val target = clickable(view, text) ?: return false
    target.config[SemanticsActions.OnClick].action?.invoke()
    return true
  }

  /** Whether the Compose element that shows the text takes clicks (is not disabled); false while none shows. */
  internal fun enabled(view: View, text: String): Boolean =
    clickable(view, text)?.let { it.config.getOrNull(SemanticsProperties.Disabled) == null } == true

  /** The clickable Compose element that shows the text, or null while none does. */
  private fun clickable(view: View, text: String): SemanticsNode? {
    if (view is ViewRootForTest) clickable(view.semanticsOwner.unmergedRootSemanticsNode, text, null)?.let { return it }
    if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i), text)?.let { return it }
    return null
  }

  private fun clickable(node: SemanticsNode, text: String, clickable: SemanticsNode?): SemanticsNode? {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (target != null && texts.any { it.equals(text, ignoreCase = true) }) return target
    return node.children.firstNotNullOfOrNull { clickable(it, text, target) }
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  internal fun settle(strict: Boolean = true, condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", !strict || condition())
  }
}
