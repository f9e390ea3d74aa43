/*
 * Checks that a declared deep link opens its screen by sending a VIEW intent for the link and
 * following the activity it leads to. The companion holds helpers shared with the other deep-link
 * tests. link builds the intent, withServer runs a body against the stub server with a validated
 * network, and settle polls while idling the main looper.
 */
package app.deeplink

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.product.main.activities.ProductActivity
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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
 * Deep links: a link the app declares, delivered as Android delivers it (a VIEW intent that the manifest's filter
 * routes to DeepLinkActivity), opens its screen on top of the stack its handler builds.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class DeepLinkTest {

  @Test
  fun productLinkOpensTheProductPage() = withServer {
    // With stackTop set, the activity returned is the one the test expects on top of the stack the
    // link's handler builds.
    val product = AppStart.follow(app, link("grocerapp://app/favourites/product/500101"), stackTop = true)!!
    assertEquals(ProductActivity::class.java, product.javaClass)
    // Bananas, line 500101 of catalogue.json.
    settle { "Bananas" in AppStart.texts(product.window.decorView) }
  }

  companion object {
    val app: Application get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * setPackage limits resolution to this app, so only its own manifest filters can take the
     * link.
     */
    fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)

    fun withServer(body: () -> Unit) {
      ShadowChoreographer.setPaused(true)
      StubServer.start()
      // The body runs inside try, so the server is stopped even when an assertion in it fails.
      try {
        // Marks the active network as having validated internet access before the body runs.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        body()
      } finally {
        StubServer.stop()
      }
    }

    /**
     * At most 200 rounds of 50 ms looper idling and a 50 ms sleep, then one last check that fails
     * with "timed out".
     */
    fun settle(condition: () -> Boolean) {
      for (step in 1..200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
      }
      assertTrue("timed out", condition())
    }
  }
}
