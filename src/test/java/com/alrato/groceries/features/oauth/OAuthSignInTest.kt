package com.alrato.groceries.features.oauth

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.OAuthCompleteAccountNavigator
import buildtype.BuildTypeHelper
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.holding.activities.HoldingActivity
import com.alrato.groceries.features.loyalty.VoucherWalletTest
import com.alrato.groceries.features.registration.address.activities.AddressFormActivity
import com.alrato.groceries.features.registration.address.fragments.AddressFormFragment
import com.alrato.groceries.start.AppStart
import com.alrato.identity.authentication.ui.OAuthActivity
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The OAuth screen's jobs, with the app's OAuth toggle on (Remote Config answers its key, oauth, as true); one job a
 * class, as in MyAccountJobs.
 */
@RunWith(AppStart.StartRunner::class)
@Config(
  application = HiltGroceriesApplication::class,
  instrumentedPackages = ["net.openid.appauth", "com.google.firebase.remoteconfig"],
  shadows = [OAuthJob.PlainHttpConnections::class, OAuthJob.OAuthToggleOn::class],
)
abstract class OAuthJob {

  protected val ui = VoucherWalletTest()

  /**
   * The stand-in server speaks plain HTTP on 127.0.0.1, where the real sign-in service speaks HTTPS: AppAuth's
   * connections open the same URL without its HTTPS-only check.
   */
  @Implements(className = "net.openid.appauth.connectivity.DefaultConnectionBuilder")
  class PlainHttpConnections {
    @Implementation
    fun openConnection(uri: Uri): HttpURLConnection = URL(uri.toString()).openConnection() as HttpURLConnection
  }

  /** Remote Config turns the OAuth toggle on from the start (the router picks the authenticator once); other keys keep their values. */
  @Implements(FirebaseRemoteConfig::class)
  class OAuthToggleOn {
    @RealObject lateinit var config: FirebaseRemoteConfig

    @Implementation
    fun getBoolean(key: String): Boolean = key == "oauth" || config.getValue(key).asBoolean()
  }

  /** A plain browser stand-in: a signed package whose activity views http and https links, as AppAuth's browser selector asks. */
  protected fun installBrowser() {
    val pm = shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
    pm.installPackage(PackageInfo().apply { packageName = BROWSER; signatures = arrayOf(Signature("0b")) })
    val component = ComponentName(BROWSER, "$BROWSER.BrowserActivity")
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
      addCategory(Intent.CATEGORY_BROWSABLE)
      addCategory(Intent.CATEGORY_DEFAULT)
      addDataScheme("http")
      addDataScheme("https")
    })
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  protected fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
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

  /** Waits for the screen to start an activity of the type; answers its intent. */
  protected fun started(screen: Activity, type: Class<out Activity>): Intent {
    var intent: Intent? = null
    settle {
      intent = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
      intent != null
    }
    return intent!!
  }

  companion object {
    const val BROWSER = "stubs.browser"
  }
}

/**
 * The OAuth sign-in job: OAuthActivity opens AppAuth's browser tab on the stand-in's authorize page; the customer
 * signs in there with the demo account and the redirect comes back through AppAuth's RedirectUriReceiverActivity,
 * after which the app exchanges the code for the stand-in's tokens and the customer is signed in.
 */
class OAuthSignInTest : OAuthJob() {

  @Test
  fun customerSignsInThroughTheBrowserTab() {
    ShadowChoreographer.setPaused(true)
    val app = ApplicationProvider.getApplicationContext<Application>()
    StubServer.start()
    try {
      // AppAuth (instrumented here) reads the device clock; it shows the host's time, as the stand-in's tokens do.
      android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
      connectDevice()
      installBrowser()
      val screen = Robolectric.buildActivity(OAuthActivity::class.java, Intent(app, OAuthActivity::class.java)).setup().get()
      var request: Intent? = null
      settle { request = shadowOf(screen).nextStartedActivityForResult?.intent; request != null }
      assertEquals(AuthorizationManagementActivity::class.java.name, request!!.component?.className)

      // AppAuth's management activity opens the browser on the stand-in's authorize page.
      val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
      val browser = shadowOf(management.get()).nextStartedActivity
      assertEquals(BROWSER, browser.`package`)
      val authorize = browser.data!!

      // The customer signs in on that page; the stand-in redirects to the app's redirect URI with a code.
      val redirect = signIn(authorize, "demo@example.com", "password1")
      val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
        Intent(Intent.ACTION_VIEW, redirect)).create().get()
      val handling = shadowOf(receiver).nextStartedActivity
      management.newIntent(handling).resume()
      val result = shadowOf(management.get())
      shadowOf(screen).receiveResult(request, result.resultCode, result.resultIntent)

      settle { AuthenticationManager.instance.getAuthenticationState().isLoggedIn() }
    } finally {
      StubServer.stop()
    }
  }

  /** Posts the authorize page's form and answers the redirect's location. */
  private fun signIn(authorize: Uri, email: String, password: String): Uri {
    val connection = URL(authorize.toString()).openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    val form = "username=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
    connection.outputStream.use { it.write(form.toByteArray()) }
    assertEquals(302, connection.responseCode)
    return Uri.parse(connection.getHeaderField("Location"))
  }
}

/**
 * Completing the account (My Account's banner opens the OAuth screen on its contact address step): the step's
 * "Add address" card goes through the screen's navigator to the address form.
 */
class CompleteAccountAddressTest : OAuthJob() {

  @Test
  fun completeAccountsAddAddressOpensTheAddressForm() {
    ShadowChoreographer.setPaused(true)
    val app = ApplicationProvider.getApplicationContext<Application>()
    StubServer.start()
    try {
      val host = Robolectric.buildActivity(Activity::class.java).setup().get()
      OAuthCompleteAccountNavigator(host).open()
      val screen = Robolectric.buildActivity(OAuthActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
      settle { ui.draw(screen.window.decorView); ui.click(screen.window.decorView, app.getString(R.string.add_address_label)) }
      val form = started(screen, AddressFormActivity::class.java)
      val formActivity = Robolectric.buildActivity(AddressFormActivity::class.java, form).setup().get()
      settle {
        formActivity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
          .any { it is AddressFormFragment && it.view != null }
      }
    } finally {
      StubServer.stop()
    }
  }
}

/**
 * The groceries holding screen: a holding config (the realtime database's holding_screen toggle) that reaches the
 * OAuth screen opens HoldingActivity, which shows the config's texts; its website button opens the shop's site.
 */
class OAuthHoldingTest : OAuthJob() {

  @Test
  fun aHoldingConfigOpensTheHoldingScreen() {
    ShadowChoreographer.setPaused(true)
    val app = ApplicationProvider.getApplicationContext<Application>()
    StubServer.start()
    try {
      connectDevice()
      installBrowser()
      val screen = Robolectric.buildActivity(OAuthActivity::class.java, Intent(app, OAuthActivity::class.java)).setup().get()
      // The holding toggle turns on while the screen is signing in (AppAuth's browser tab is open).
      settle { shadowOf(screen).peekNextStartedActivityForResult() != null }
      val held = mapOf("title" to "Back soon", "message" to "We are restocking the shelves", "nextAction" to "Try again in an hour")
      val buildType = BuildTypeHelper(app)
      val segment = if (buildType.isUiTestBuild()) "uitesting" else buildType.environment().key()
      FirebaseDatabase.getInstance()
        .getReference(app.getString(R.string.firebase_realtime_database_path, segment, "feature_toggles"))
        .child("holding_screen")
        .setValue(mapOf("android" to held + mapOf("enabled" to true, "webRedirect" to true)))
      val holding = started(screen, HoldingActivity::class.java)
      val activity = Robolectric.buildActivity(HoldingActivity::class.java, holding).setup().get()
      settle { AppStart.texts(activity.window.decorView).containsAll(held.values) }
      activity.findViewById<View>(R.id.holding_website_button)!!.performClick()
      val site = shadowOf(activity).nextStartedActivity
      assertEquals(Intent.ACTION_VIEW, site.action)
      assertEquals(BROWSER, app.packageManager.resolveActivity(site, 0)?.activityInfo?.packageName)
    } finally {
      StubServer.stop()
    }
  }
}
