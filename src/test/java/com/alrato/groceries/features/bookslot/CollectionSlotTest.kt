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
import app.bookslot.viewholder.SlotViewHolder
import app.di.InjectableApplication
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourneyActivity
import com.alrato.groceries.features.bookslot.pick.fragments.CollectionPickSlotFragment
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.SlotPickViewModel
import com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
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
 * branch among those nearest their postcode or by searching a town, and the grid fills with the
 * stand-in server's collection slots of that branch; the slot they tap is booked there.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
abstract class CollectionJourney {
  /** The home screen the journey started from. */
  protected lateinit var home: HomeActivity

  /**
   * From the program's start, signed in: Home's book-a-slot, collection, groceries; the journey
   * shows the branches nearest the customer's postcode.
   */
  protected fun openBranchSuggestions(): CollectionShoppingJourneyActivity {
    connectDevice()
    val app = ApplicationProvider.getApplicationContext<InjectableApplication>()
    home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!! as HomeActivity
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
    // The collection journey: groceries, then the branches nearest the customer's postcode.
    val journey = Robolectric.buildActivity(CollectionShoppingJourneyActivity::class.java, next).setup().get()
    settle { AppStart.texts(journey.window.decorView).contains("Groceries") }
    click(journey.window.decorView, "Groceries")
    click(journey.window.decorView, "Continue")
    settle { AppStart.texts(journey.window.decorView).contains("1 River Street") }
    return journey
  }

  /** The slot picker that the journey started for the branch picked. */
  protected fun bookSlotOpenedFrom(journey: CollectionShoppingJourneyActivity): BookSlotActivity {
    var next: Intent? = null
    settle { next = shadowOf(journey).nextStartedActivity; next != null }
    return Robolectric.buildActivity(BookSlotActivity::class.java, next).setup().get()
  }

  protected fun CollectionShoppingJourneyActivity.searchBranchFragment(): SearchBranchAddressFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<SearchBranchAddressFragment>().singleOrNull()

  /** Taps the Compose node that shows the text (or the nearest tappable node around it). */
  protected fun click(view: View, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
      node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: node.children.firstNotNullOfOrNull { find(it) }
    fun roots(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    val node = roots(view).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
      .config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
  }

  protected fun BookSlotActivity.pickSlotFragment(): CollectionPickSlotFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<CollectionPickSlotFragment>().singleOrNull()

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  protected fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  protected fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}

class CollectionSlotTest : CollectionJourney() {

  @Test
  fun collectionSlotGridShowsTheBranchsSlots() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val journey = openBranchSuggestions()
      // The nearest branch to the customer's postcode (KT2 5AA), with its distance from there.
      assertTrue(AppStart.texts(journey.window.decorView).contains("Riverside, 0.81 miles"))
      click(journey.window.decorView, "1 River Street")
      val activity = bookSlotOpenedFrom(journey)

      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
      assertTrue(activity.pickSlotFragment()!!.getViewModel().hasSlots())

      // Taps the first free slot of the laid-out grid: the booking dialog books it at the branch (GQL BookSlot),
      // and Home's slot card then shows the collection slot's day at that branch (its postcode).
      grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
      grid.layout(0, 0, 1080, 1920)
      val viewModel = activity.pickSlotFragment()!!.getViewModel()
      val tapped = (0 until grid.adapter!!.itemCount).firstNotNullOf { position ->
        (grid.findViewHolderForAdapterPosition(position) as? SlotViewHolder)?.let { holder ->
          holder.itemView.findViewById<View>(R.id.pick_slot_item_card).performClick()
          viewModel.selectedSlot
        }
      }
      settle { viewModel.reservedSlot != null }
      val day = DateTimeFormatter.ofPattern("EEEE d MMM").format(LocalDate.parse(tapped.date.toString()))
      settle { AppStart.texts(home.window.decorView).let { shown -> shown.any { day in it } && "KT1 1AA" in shown } }
    } finally {
      StubServer.stop()
    }
  }
}

/** The branch finder: from the suggestions' search box, a town finds its branch, and the slots shown are that branch's. */
class BranchFinderTest : CollectionJourney() {

  @Test
  fun branchFoundByTownOpensItsCollectionSlots() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val journey = openBranchSuggestions()
      click(journey.window.decorView, journey.getString(R.string.search_branch_address_input_hint))
      settle { journey.searchBranchFragment()?.view != null }
      val search = journey.searchBranchFragment()!!
      search.binding.searchView.setQuery("Guildford", true)
      val list = search.binding.addressRecyclerView
      settle {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        AppStart.texts(list).contains("Market Square")
      }
      // A row that layout has just bound takes its tap listener on the main looper's next turn (bindThrottledTouch
      // subscribes on main); until then a recycled row keeps the listener of the branch it showed before.
      ShadowLooper.idleMainLooper()
      val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.texts(it).contains("Market Square") }
      row.performClick()
      val activity = bookSlotOpenedFrom(journey)

      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      assertEquals("103", (activity.pickSlotFragment()!!.getViewModel() as SlotPickViewModel).address.addressId)
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
    } finally {
      StubServer.stop()
    }
  }
}

/** The collection slot grid's times: a slot that starts before noon and ends at noon or later marks its start am. */
class CollectionSlotTimesTest : CollectionJourney() {

  @Test
  fun slotFromMorningToNoonMarksItsStartAm() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val journey = openBranchSuggestions()
      click(journey.window.decorView, "1 River Street")
      val activity = bookSlotOpenedFrom(journey)
      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
      grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
      grid.layout(0, 0, 1080, 1920)
      // catalogue.json's collection slots: two hours from 8:00, so 8:00 to 10:00 and 10:00 to 12:00.
      val shown = AppStart.texts(grid)
      assertTrue("grid shows $shown", "8:00 -\n10:00am" in shown && "10:00am -\n12:00pm" in shown)
    } finally {
      StubServer.stop()
    }
  }
}
