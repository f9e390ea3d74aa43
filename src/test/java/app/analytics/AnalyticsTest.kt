/*
 * Drives the app under Robolectric against the stub server and checks that the product page's
 * analytics events reach Firebase. The LoggedEvents shadow copies each logged event into the
 * shared logged list before running the real logEvent. The test polls that list with settle, which
 * idles the main looper in 50 ms steps. Compose buttons are found and clicked through the
 * semantics tree by the two click methods.
 */
package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.StubServer

/**
 * Analytics: the product page's screen view, its product view (view_item) and its "Add to trolley" (add_to_cart)
 * reach Firebase Analytics through the tracker the app registers at its start.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [AnalyticsTest.LoggedEvents::class])
class AnalyticsTest {

  @Test
  fun productPageViewsAndAddToTrolleyReachFirebaseAnalytics() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    // The stub server is stopped in finally, so a settle that times out does not leave it running.
    try {
      // Marks the active network as having validated internet access, so code reading its
      // capabilities sees a connection.
      val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
      val capabilities = ShadowNetworkCapabilities.newInstance()
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
      shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
      // A HomeActivity is set up before sign-in; the one that opens the product is built
      // afterwards.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      // Sign-in is a suspend call; on the main scope it runs as settle idles the main looper, and
      // settle waits for the job to complete.
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      // Opening the product only records an intent on the home activity's shadow; AppStart.follow
      // turns that recorded intent into the running product activity.
      ProductNavigator(home, "500101", "500101-11001-11002", false, null, 0, FirebaseScreen.Favourites).openProduct()
      val product = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!!
      settle { "Bananas" in AppStart.texts(product.window.decorView) }
      // The screen_view is matched by its screen name, product_info_ followed by the product id.
      settle { logged.any { (name, params) -> name == "screen_view" && params?.getString("screen_name") == "product_info_500101" } }
      settle { logged.any { (name, params) -> name == "view_item" && itemId(params) == "500101" } }
      // click returns false until a node showing "Add to trolley" is in the semantics tree, so
      // settle keeps retrying it.
      settle { click(product.window.decorView, "Add to trolley") }
      settle { logged.any { (name, params) -> name == "add_to_cart" && itemId(params) == "500101" } }
    } finally {
      StubServer.stop()
    }
  }

  /** Firebase Analytics as the app has it, with a copy of each event handed to it kept for the test (it empties screen_view's). */
  @Implements(FirebaseAnalytics::class)
  class LoggedEvents {
    @RealObject lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
      // Copying before the real call keeps the parameters that call would clear; a null params is
      // stored as null.
      logged += name to params?.let(::Bundle)
      // directlyOn runs the real FirebaseAnalytics.logEvent, so events still take the app's normal
      // path.
      Shadow.directlyOn<Unit, FirebaseAnalytics>(real, FirebaseAnalytics::class.java, "logEvent",
        ClassParameter.from(String::class.java, name), ClassParameter.from(Bundle::class.java, params))
    }
  }

  /**
   * Returns null unless items holds exactly one bundle, so an event listing two products never
   * matches.
   */
  private fun itemId(params: Bundle?) = params?.getParcelableArrayList("items", Bundle::class.java)?.singleOrNull()?.getString("item_id")

  /**
   * Depth-first over the view tree: a Compose root is searched through its unmerged semantics, any
   * other group through its children; the search stops at the first click.
   */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    // A node's own OnClick wins; otherwise the nearest clickable ancestor passed down is used, so
    // a text node inside a button clicks the button.
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    // The text must equal an entry of the node's Text exactly. If no clickable node is at or above
    // it, the node is skipped and its children are still searched.
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  /**
   * Polls up to 200 times, each round idling the main looper 50 ms and then sleeping 50 ms, then
   * asserts the condition a last time.
   */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      // The real sleep gives the stub server and background threads time to finish work the looper
      // idling cannot run.
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }

  companion object {
    /**
     * Kept in the companion so the shadow and other test classes using it share one list;
     * copy-on-write because events may be added off the test thread.
     */
    val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
  }
}
