package com.alrato.groceries.features.bookslot

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.bookslot.BookASlotAdapter
import app.bookslot.selection.BookSlotSelection
import app.di.InjectableApplication
import app.navigation3.BookSlotNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.CollectionPickSlotFragment
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.slot.model.SlotType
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
 * The collection slot job: a signed-in customer opens the slot picker for a branch and the grid
 * fills with the stand-in server's collection slots of that branch.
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
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val signedIn = GlobalScope.async(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signedIn.isCompleted }

      val branch = AddressSummary("101", "KT1 1AA", "1 River Street, Kingston", "Riverside", null)
      val selection = BookSlotSelection.CollectionSelection(branch, listOf(branch), SlotType.GROCERY_COLLECTION,
        canChangeOrderType = false, campaign = null, continueShoppingInBrowse = true)
      val activity = Robolectric.buildActivity(BookSlotActivity::class.java, BookSlotNavigator(home, selection).createIntent()).setup().get()

      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
      assertTrue(activity.pickSlotFragment()!!.getViewModel().hasSlots())
    } finally {
      StubServer.stop()
    }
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
