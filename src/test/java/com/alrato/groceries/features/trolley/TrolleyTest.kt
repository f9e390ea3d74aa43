package com.alrato.groceries.features.trolley

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.SearchNavigator2
import com.alrato.sdk.services.authenticator.model.LoginParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.note.activities.NoteActivity
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.search.activities.SearchActivity
import com.alrato.groceries.shared.views.MultilineEditTextFormInputView
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.trolley.fragments.TrolleyFragment
import com.alrato.groceries.features.trolley.view.TrolleySummaryView
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.util.concurrent.TimeUnit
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
 * The trolley job: a signed-in customer adds a product from a search result's card, and the Trolley tab shows it
 * with its quantity and price, as the trolley service holds it; the row's buttons add one more, reduce and remove,
 * a note to shopper and a conflict show there too, and an offer the trolley leaves incomplete shows its banner; the
 * list's last row, scrolled to, lies above the summary and its remove can be tapped.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class TrolleyTest {

  @Test
  fun addedProductShowsInTheTrolleyTab() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      // The app's requests wait until a screen has applied the start's config.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      // Signed in as the login screen signs in, through the app's authenticator.
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams(EMAIL, "password1"))
      }
      settle { signIn.isCompleted }
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

      // A product not in the trolley: its card shows no count, and one tap on its "Add to trolley" puts one there.
      val bananas = search(home, "Bananas")
      assertTrue(AppStart.texts(bananas).none { it == "1" || it == "[Remove from trolley]" })
      find(bananas) { it is TextView && it.text == "Add to trolley" }!!.performClick()
      settle { StubServer.trolleyQuantities(EMAIL) == mapOf("500101" to 1.0) }
      // The card counts it: its stepper (at one, its minus removes) in place of its "Add to trolley".
      settle { AppStart.texts(bananas).let { "[Remove from trolley]" in it && "Add to trolley" !in it } }

      home.goTrolley()
      settle { trolley(home) != null }
      val tab = trolley(home)!!
      settle { AppStart.texts(tab.requireView()).any { it.startsWith("1 ") && "Bananas" in it } }
      // The row's "+" adds one more; the row shows the quantity and the line's total as the trolley service priced them.
      click(tab, "Add one more to trolley")
      settle { StubServer.trolleyQuantities(EMAIL) == mapOf("500101" to 2.0) }
      settle { "£1.90" in AppStart.texts(tab.requireView()) }
      val shown = AppStart.texts(tab.requireView())
      assertTrue("shown: $shown", shown.any { it.startsWith("2 ") && "Bananas" in it })

      // The row's note opens the note screen; the note saved there shows on the row.
      click(tab, "Note to shopper")
      val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == NoteActivity::class.java.name }
      val note = Robolectric.buildActivity(NoteActivity::class.java, opened).setup().get()
      val form = note.supportFragmentManager.fragments.first().requireView()
      form.findViewById<MultilineEditTextFormInputView>(R.id.note_description).text = "Ripe ones, please"
      settle { form.findViewById<View>(R.id.note_save_button).isEnabled }
      form.findViewById<View>(R.id.note_save_button).performClick()
      settle { note.isFinishing }
      settle { "Ripe ones, please" in AppStart.texts(tab.requireView()) }

      // Over the most a line may hold, the row shows the service's conflict; reducing the quantity resolves it
      // and reprices the line and the total.
      for (quantity in 3..25) {
        click(tab, "Add one more to trolley")
        settle { AppStart.texts(tab.requireView()).any { it.startsWith("$quantity ") && "Bananas" in it } }
      }
      settle { "You can buy up to 24 of this item" in AppStart.texts(tab.requireView()) }
      click(tab, "Reduce quantity")
      settle { AppStart.texts(tab.requireView()).containsAll(listOf("24  Bananas", "£22.80", "Estimated total £22.80")) }
      assertTrue(AppStart.texts(tab.requireView()).none { "You can buy" in it })
      click(tab, "Remove from trolley")
      // The total and the list are redrawn apart: the row may go a frame after the total.
      settle { AppStart.texts(tab.requireView()).let { texts -> "Estimated total £0.00" in texts && texts.none { "Bananas" in it } } }

      // One Spaghetti leaves its "3 for 2" incomplete: the list opens with the incomplete-offers banner, whose tap
      // opens the incomplete-offers page for that offer.
      find(search(home, "Spaghetti")) { it is TextView && it.text == "Add to trolley" }!!.performClick()
      settle { StubServer.trolleyQuantities(EMAIL) == mapOf("500501" to 1.0) }
      settle { "You have 1 offer not yet complete" in AppStart.texts(tab.requireView()) }
      tab.requireView().findViewById<View>(R.id.trolley_incomplete_offer_card).performClick()
      // The banner hands its tap on through the main thread.
      ShadowLooper.idleMainLooper()
      val page = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ProductCatalogueActivity::class.java.name }
      assertEquals(R.navigation.incomplete_offers_nav_graph, page.getIntExtra("nav_graph_id", 0))
      assertEquals("3 for 2", page.getStringExtra("promotion_description"))

      // Three rows run past the totals and "Book a slot": scrolled to its end, the list's last row's "Remove from
      // trolley" lies above them, and its tap removes that row.
      for (name in listOf("Bananas", "Mature Cheddar")) find(search(home, name)) { it is TextView && it.text == "Add to trolley" }!!.performClick()
      val seen = mutableSetOf<String>()
      settle { AppStart.scrollUntil(tab.requireView(), seen) { texts -> listOf("Spaghetti", "Bananas", "Mature Cheddar").all { n -> texts.any { n in it } } } }
      val list = tab.requireView().findViewById<RecyclerView>(R.id.trolley_list)
      while (list.canScrollVertically(1)) list.scrollBy(0, list.height)
      val row = (0 until list.childCount).map(list::getChildAt).last { row -> AppStart.texts(row).contains("Remove from trolley") }
      val remove = find(row) { it is TextView && it.text == "Remove from trolley" }!!
      val removeFoot = IntArray(2).also(remove::getLocationInWindow)[1] + remove.height
      val summaryTop = IntArray(2).also(tab.requireView().findViewById<View>(R.id.trolley_summary_view)::getLocationInWindow)[1]
      assertTrue("remove's foot at $removeFoot, summary at $summaryTop", removeFoot <= summaryTop)
      val name = AppStart.texts(row).first { it.startsWith("1 ") }
      remove.performClick()
      settle { StubServer.trolleyQuantities(EMAIL).size == 2 && AppStart.texts(tab.requireView()).none { it == name } }

      // A tap on the summary slides it open; the customer leaves the app before it is open, and the closed
      // screen's summary stops where it is.
      val again = Robolectric.buildActivity(HomeActivity::class.java).setup()
      again.get().goTrolley()
      settle { trolley(again.get()) != null }
      val summary = trolley(again.get())!!.requireView().findViewById<TrolleySummaryView>(R.id.trolley_summary_view)
      settle { AppStart.texts(summary).any { it.startsWith("Estimated total") } }
      summary.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
      summary.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 1f, 1f, 0))
      assertTrue(summary.findViewById<View>(R.id.trolley_summary_expanded).visibility == View.VISIBLE)
      again.pause().stop().destroy()
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    } finally {
      StubServer.stop()
    }
  }

  /** Submits [name] in the search screen, as its field does, and returns the card of the product of that name. */
  private fun search(home: HomeActivity, name: String): View {
    SearchNavigator2(home).start()
    val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == SearchActivity::class.java.name }
    val search = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
    val field = search.findViewById<EditText>(R.id.search_bar_edit_text)
    // The screen focuses its field once laid out, before the customer types.
    settle { field.isFocused }
    field.setText(name)
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    val card = { find(search.window.decorView) { it.parent is RecyclerView && name in AppStart.texts(it) } }
    settle { card() != null }
    return card()!!
  }

  private fun find(view: View, matches: (View) -> Boolean): View? =
    if (matches(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), matches) } }

  private fun click(tab: TrolleyFragment, label: String) {
    find(tab.requireView()) { it is TextView && it.text == label }!!.performClick()
  }

  private fun trolley(home: HomeActivity): TrolleyFragment? =
    home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
      .filterIsInstance<TrolleyFragment>().firstOrNull { it.isResumed }

  private companion object {
    const val EMAIL = "demo@example.com"
  }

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
