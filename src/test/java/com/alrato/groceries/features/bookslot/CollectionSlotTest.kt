package com.alrato.groceries.features.bookslot

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.bookslot.BookASlotAdapter
import app.di.InjectableApplication
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourneyActivity
import com.alrato.groceries.features.bookslot.pick.fragments.CollectionPickSlotFragment
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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

/**
 * The collection slot job: a signed-in customer books a slot from Home, chooses collection, finds a
 * branch among those nearest their postcode, and the grid fills with the stand-in server's
 * collection slots of that branch.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class CollectionSlotTest {

  @Test
  fun collectionSlotGridShowsTheBranchsSlots() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<InjectableApplication>()
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!! as HomeActivity
      val signedIn = GlobalScope.async(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signedIn.isCompleted }

      // Book a slot from Home: the shopping-method sheet asks delivery or collection; the customer picks collection.
      home.openBookSlot()
      val collection = app.getString(R.string.shopping_method_collection)
      settle { home.supportFragmentManager.findFragmentByTag("shopping_method")?.view?.let { AppStart.texts(it) }?.contains(collection) == true }
      click(home.supportFragmentManager.findFragmentByTag("shopping_method")!!.requireView(), collection)
      var next: Intent? = null
      settle { next = shadowOf(home).nextStartedActivity; next != null }
      // The collection journey: groceries, then the branches nearest the customer's postcode; they pick one.
      val journey = Robolectric.buildActivity(CollectionShoppingJourneyActivity::class.java, next).setup().get()
      settle { AppStart.texts(journey.window.decorView).contains("Groceries") }
      click(journey.window.decorView, "Groceries")
      click(journey.window.decorView, "Continue")
      settle { AppStart.texts(journey.window.decorView).contains("1 River Street") }
      click(journey.window.decorView, "1 River Street")
      settle { next = shadowOf(journey).nextStartedActivity; next != null }
      val activity = Robolectric.buildActivity(BookSlotActivity::class.java, next).setup().get()

      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
      assertTrue(activity.pickSlotFragment()!!.getViewModel().hasSlots())
    } finally {
      StubServer.stop()
    }
  }

  /** Taps the Compose node that shows the text (or the nearest tappable node around it). */
  private fun click(view: View, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
      node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: node.children.firstNotNullOfOrNull { find(it) }
    fun roots(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    val node = roots(view).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
      .config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
  }

  private fun BookSlotActivity.pickSlotFragment(): CollectionPickSlotFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<CollectionPickSlotFragment>().singleOrNull()

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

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
