package com.alrato.groceries.features.oauth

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
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import com.alrato.identity.authentication.ui.OAuthActivity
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
 * The OAuth sign-in job: with the app's OAuth toggle on (Remote Config answers its key, oauth, as true),
 * OAuthActivity opens AppAuth's browser tab on the stand-in's authorize page; the customer signs in there with the
 * demo account and the redirect comes back through AppAuth's RedirectUriReceiverActivity, after which the app
 * exchanges the code for the stand-in's tokens and the customer is signed in.
 */
@RunWith(AppStart.StartRunner::class)
@Config(
  application = HiltGroceriesApplication::class,
  instrumentedPackages = ["net.openid.appauth", "com.google.firebase.remoteconfig"],
  shadows = [OAuthSignInTest.PlainHttpConnections::class, OAuthSignInTest.OAuthToggleOn::class],
)
class OAuthSignInTest {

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

  /** A plain browser stand-in: a signed package whose activity views http and https links, as AppAuth's browser selector asks. */
  private fun installBrowser() {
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
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screens' background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }

  private companion object {
    const val BROWSER = "stubs.browser"
  }
}
