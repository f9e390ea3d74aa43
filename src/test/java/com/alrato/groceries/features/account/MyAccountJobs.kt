package com.alrato.groceries.features.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import account.MyAccountFragmentViewModel
import app.navigation3.FeedbackNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.account.changeemail.fragments.ChangeEmailFragment
import com.alrato.groceries.features.account.payments.ManagePaymentCardFragment
import com.alrato.groceries.features.account.quanetix.fragments.QuaneTixFragment
import com.alrato.groceries.features.feedback.FeedbackActivity
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.features.myaccount.fragments.MyAccountFragment
import com.alrato.groceries.features.privacysettings.PrivacySettingsFragment
import app.address3.AddressForm
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import survey.FeedbackSurvey

/**
 * The account jobs a signed-in customer runs from My Account, each against the stand-in account
 * services: sign out, change e-mail, marketing preferences, privacy settings, the saved payment card, contact details,
 * closing the account and feedback.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
abstract class MyAccountJob {

  protected val app: Application get() = ApplicationProvider.getApplicationContext<Application>()

  @Before
  fun startSignedIn() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    connectDevice()
    AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    signIn("demo@example.com", "password1")
  }

  @After
  fun stopServer() = StubServer.stop()







  /** My Account, at its start or at the destination of one of its actions. */
  protected fun open(destination: Int, vararg args: Pair<String, Any?>): Activity {
    val intent = Intent(app, MyAccountActivity::class.java)
      .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
      .putExtra("destination_id", destination)
      .putExtras(bundleOf(*args))
    return Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
  }

  /** Signs out through My Account's sign out row and its confirmation sheet. */
  protected fun signOut() {
    val account = open(0)
    settle { clicks(account.window.decorView, app.getString(R.string.myaccount_sign_out)).isNotEmpty() }
    clicks(account.window.decorView, app.getString(R.string.myaccount_sign_out)).first()()
    // The confirmation sheet's own button, below the header's.
    settle { clicks(account.window.decorView, app.getString(R.string.sign_out_confirmation_dialog_positive_button)).size > 1 }
    clicks(account.window.decorView, app.getString(R.string.sign_out_confirmation_dialog_positive_button)).last()()
    settle { !AuthenticationManager.instance.getAuthenticationState().isLoggedIn() }
  }

  /** Signs in as the login screen does, through the app's authenticator; the main looper runs meanwhile. */
  protected fun signIn(email: String, password: String) {
    val login = thread {
      runBlocking { AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams(email, password)) }
    }
    settle { !login.isAlive }
  }

  protected inline fun <reified T : Fragment> screen(activity: Activity): T? {
    val host = (activity as FragmentActivity).supportFragmentManager.fragments
    return host.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
  }

  protected fun webView(view: View): WebView? =
    view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

  /** The view of the dialog the fragment shows under the tag. */
  protected fun sheet(host: Fragment, tag: String): View? =
    (host.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

  /**
   * Draws the window as the display would each frame. Robolectric runs no draw pass, and Compose measures the rows
   * a composition adds after the view's last layout only when the view is drawn.
   */
  protected fun draw(activity: Activity) {
    val root = activity.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
  }

  /** Clicks the view or the Compose element holding the text. */
  protected fun press(view: View, text: String): Boolean =
    clickText(view, text) || clicks(view, text).firstOrNull()?.invoke() != null

  /** Clicks the nearest clickable view holding the text. */
  protected fun clickText(view: View, text: String): Boolean {
    var found: View? = find(view, text) ?: return false
    while (found != null && !found.isClickable) found = found.parent as? View
    return found?.performClick() ?: false
  }

  private fun find(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
  }

  /** Taps the Compose element with the test tag (or its first clickable part); false while none shows. */
  protected fun tap(view: View, tag: String): Boolean {
    fun find(node: SemanticsNode): SemanticsNode? =
      if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull(::find)
    fun clickable(node: SemanticsNode): SemanticsNode? =
      if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else node.children.firstNotNullOfOrNull(::clickable)
    val target = (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }?.let(::clickable)
    if (target != null) return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
    return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), tag) }
  }

  /** The switches (Compose toggles) shown, in drawing order. */
  protected fun switches(view: View): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> =
      (if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null && node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
        node.children.flatMap(::walk)
    val own = (view as? ViewRootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { switches(g.getChildAt(it)) } }.orEmpty())
  }

  /** The clicks of the Compose elements that show the text, in drawing order. */
  protected fun clicks(view: View, text: String): List<() -> Unit> {
    val found = mutableListOf<() -> Unit>()
    fun walk(node: SemanticsNode, clickable: SemanticsNode?) {
      val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
      val shown = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
      if (target != null && text in shown) {
        found += { target.config[SemanticsActions.OnClick].action?.invoke() }
      }
      node.children.forEach { walk(it, target) }
    }
    if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode, null)
    if (view is ViewGroup) for (i in 0 until view.childCount) found += clicks(view.getChildAt(i), text)
    return found
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screens' background work) until the condition holds, up to ten seconds. */
  protected fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}

class SignOutTest : MyAccountJob() {
  @Test
  fun customerSignsOutFromMyAccount() = signOut()
}

// A tall screen: with the delivery pass row, the change email row sits below the first screenful.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1280dp")
class ChangeEmailTest : MyAccountJob() {
  @Test
  fun customerChangesEmailFromMyAccount() {
    val account = open(0)
    settle { draw(account); press(account.window.decorView, app.getString(R.string.myaccount_signed_in_change_email_or_password)) }
    settle { clickText(account.window.decorView, app.getString(R.string.myaccount_signed_in_change_email)) }
    settle { screen<ChangeEmailFragment>(account)?.view != null }
    val form = screen<ChangeEmailFragment>(account)!!.binding
    form.emailInput.text = "shopper@example.com"
    // A wrong password is refused with the password field's own error.
    form.passwordInput.text = "wrongpass1"
    settle { form.saveButton.getChildAt(0).isEnabled }
    form.saveButton.getChildAt(0).performClick()
    settle { form.passwordInput.binding.textInputErrorText.run { isShown && text == app.getString(R.string.incorrect_details_error_message) } }
    form.passwordInput.text = "password1"
    // The button takes one tap in two seconds.
    Thread.sleep(2000)
    settle { form.saveButton.getChildAt(0).isEnabled }
    form.saveButton.getChildAt(0).performClick()
    // A changed e-mail ends the session; the account then signs in with the new address.
    settle { !AuthenticationManager.instance.getAuthenticationState().isLoggedIn() }
    signIn("shopper@example.com", "password1")
    assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
  }
}

class MarketingPreferencesTest : MyAccountJob() {
  @Test
  fun customerSavesMarketingPreferences() {
    val account = open(R.id.navigate_to_marketing_preferences_screen)
    settle { screen<QuaneTixFragment>(account)?.view != null && tap(account.window.decorView, "yesToAll") }
    settle { screen<QuaneTixFragment>(account)!!.binding.savePreferencesButton.getChildAt(0).isEnabled }
    screen<QuaneTixFragment>(account)!!.binding.savePreferencesButton.getChildAt(0).performClick()
    // Saved, the screen goes back to My Account, which confirms it.
    val saved = app.getString(R.string.marketing_preferences_request_success_message)
    settle { AppStart.texts(account.window.decorView).contains(saved) }
  }
}

class PrivacySettingsTest : MyAccountJob() {
  @Test
  fun customerTurnsAnalyticsOff() {
    val first = open(R.id.navigate_from_account_to_privacy_settings_screen)
    settle { switches(first.window.decorView).size == 2 }
    assertEquals(ToggleableState.On, switches(first.window.decorView).last().config[SemanticsProperties.ToggleableState])
    switches(first.window.decorView).last().config[SemanticsActions.OnClick].action?.invoke()
    // Leaving the screen keeps the choice: analytics stays off when the screen opens again.
    settle { tap(first.window.decorView, "navigationUp") }
    settle { screen<PrivacySettingsFragment>(first) == null }
    val again = open(R.id.navigate_from_account_to_privacy_settings_screen)
    settle { switches(again.window.decorView).size == 2 }
    assertEquals(ToggleableState.Off, switches(again.window.decorView).last().config[SemanticsProperties.ToggleableState])
  }
}

class PaymentCardTest : MyAccountJob() {
  @Test
  fun customerDeletesTheSavedCard() {
    val account = open(R.id.navigate_from_account_to_manage_payment_screen)
    settle { AppStart.texts(account.window.decorView).contains("DEMO SHOPPER") }
    val cards = screen<ManagePaymentCardFragment>(account)!!
    cards.binding.deleteCardButton.getChildAt(0).performClick()
    settle { sheet(cards, "delete_payment_card_confirmation_dialog")?.let { press(it, app.getString(R.string.manage_payment_card_delete_action)) } == true }
    settle { cards.binding.emptyStateBinding.root.isVisible }
    // The card service holds no card now: the screen, opened again, shows none.
    val again = open(R.id.navigate_from_account_to_manage_payment_screen)
    settle { screen<ManagePaymentCardFragment>(again)?.binding?.emptyStateBinding?.root?.isVisible == true }
  }
}

// A screen tall enough to show My details whole: the row sits below the first screenful.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1280dp")
class CloseAccountTest : MyAccountJob() {
  @Test
  fun deleteAccountRowOpensTheAccountDeletionPage() {
    // The row is an external link: the app hands the stand-in server's account-deletion page to the browser.
    val account = open(0)
    val row = app.getString(R.string.myaccount_signed_in_delete_account)
    settle { draw(account); clicks(account.window.decorView, row).isNotEmpty() }
    clicks(account.window.decorView, row).first()()
    val page = shadowOf(account).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, page.action)
    assertEquals(app.getString(R.string.delete_account_url, StubServer.baseUrl()), page.dataString)
  }
}

class FeedbackTest : MyAccountJob() {
  @Test
  fun accountSurveyOpens() {
    // My Account's "Tell us what you think" row opens the account survey through this navigator.
    val account = open(0)
    FeedbackNavigator.forAccount(account).navigate()
    val survey = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
    settle { webView(survey.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == FeedbackSurvey.ACCOUNT.getUrl() }
  }
}

class EditContactDetailsTest : MyAccountJob() {
  @Test
  fun customerChangesTheContactNumber() {
    // The row opens the screen with the customer's details that My Account holds.
    val myAccount = open(0)
    val model = ViewModelProvider(screen<MyAccountFragment>(myAccount)!!)[MyAccountFragmentViewModel::class.java]
    settle { model.customerDetails != null }
    val account = open(R.id.navigate_from_account_to_edit_contact_details, "contact_details_key" to model.customerDetails)
    settle { AppStart.texts(account.window.decorView).contains("10 Garden Road") }
    while (shadowOf(account).nextStartedActivityForResult != null) Unit
    settle { press(account.window.decorView, app.getString(R.string.address_view_action_edit_address)) }
    settle { shadowOf(account).peekNextStartedActivityForResult() != null }
    // The edit form returns the contact address with a new number; the card then shows what the server saved.
    val form = shadowOf(account).nextStartedActivityForResult
    val address = form.intent.getParcelableExtra<Address>("ADDRESS_EXTRA")!!
    val details = form.intent.getParcelableExtra<UserDetails>("USER_DETAILS_EXTRA")!!.apply { contactNumber = "07700 900123" }
    shadowOf(account).receiveResult(form.intent, Activity.RESULT_OK, Intent().putExtra("ADDRESS_EXTRA", address)
      .putExtra("USER_DETAILS_EXTRA", details)
      .putExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod(AddressForm.fromAddress(address), AddressForm.fromAddress(address), null)))
    settle { AppStart.texts(account.window.decorView).contains(app.getString(R.string.contact_address_updated)) }
    settle { AppStart.texts(account.window.decorView).any { "07700 900123" in it } }
  }
}
