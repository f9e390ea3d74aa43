package app.di

import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Signed out, the Browse tab's category call (the shop's taxonomy) is answered by the server, not aborted for want
 * of a session token.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SignedOutBrowseTest {

  @Test
  fun signedOutTheCategoriesLoad() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      val graph = app.generatedComponent() as DaggerAppComponent.SingletonC
      assertTrue(graph.authClient().isLoggedOut)
      val categories = GlobalScope.async(Dispatchers.IO) { runCatching { graph.taxonomyRepository().getCategories() } }
      for (step in 1..200) if (!categories.isCompleted) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
      val result = categories.getCompleted()
      assertTrue(result.exceptionOrNull()?.toString() ?: "", result.getOrThrow().any { it.id == "10051" })
    } finally {
      StubServer.stop()
    }
  }
}
