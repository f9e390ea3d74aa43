package app.analytics

import android.os.Bundle
import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.StubServer

/**
 * Analytics: the product page's screen view and its product view (a view_item ecommerce event) reach Firebase
 * Analytics through the tracker the app registers at its start.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [AnalyticsTest.LoggedEvents::class])
class AnalyticsTest {

  @Test
  fun productPageScreenViewAndProductViewReachFirebaseAnalytics() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      ProductNavigator(home, "500101", "500101-11001-11002", false, null, 0, FirebaseScreen.Favourites).openProduct()
      val product = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!!
      settle { "Bananas" in AppStart.texts(product.window.decorView) }
      settle { logged.any { (name, params) -> name == "screen_view" && params?.getString("screen_name") == "product_info_500101" } }
      settle {
        logged.any { (name, params) ->
          name == "view_item" && params?.getParcelableArrayList("items", Bundle::class.java)?.singleOrNull()?.getString("item_id") == "500101"
        }
      }
    } finally {
      StubServer.stop()
    }
  }

  /** Firebase Analytics as the app has it, with the events handed to it kept for the test. */
  @Implements(FirebaseAnalytics::class)
  class LoggedEvents {
    @RealObject lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
      logged += name to params?.let(::Bundle)
      Shadow.directlyOn<Unit, FirebaseAnalytics>(real, FirebaseAnalytics::class.java, "logEvent",
        ClassParameter.from(String::class.java, name), ClassParameter.from(Bundle::class.java, params))
    }
  }

  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }

  companion object {
    val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
  }
}
