package com.alrato.groceries.features.favourites

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.SearchNavigator2
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.favourites.presentation.ui.fragment.FavouritesFragment
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
 * The favourites job: a signed-in customer's Favourites tab lists the favourites of the account on the stand-in server,
 * and a tap on a product's heart removes it from (there) or adds it to (in search results) the account's favourites;
 * the tab counts them, and its Sort orders them by the dialog's choice.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class FavouritesTest {

  @Test
  fun favouritesTabListsTheAccountsFavourites() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // The app starts from its launcher (which lets requests through once its start-up checks are done).
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      // Signs in as the login screen does (LoginViewModel), off the main thread, which the session's events post to.
      val login = CoroutineScope(Dispatchers.IO).async {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { login.isCompleted }
      login.getCompleted()
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      val tab = app.getString(R.string.home_navigation_favourites)
      settle { click(home.window.decorView, tab) }
      settle { shown(home.supportFragmentManager).any { it is FavouritesFragment } }
      // demo@example.com's favourites in catalogue.json: 500101, 500301 and 500603.
      val wanted = listOf("Bananas", "Semi Skimmed Milk", "Breakfast Tea")
      val seen = mutableSetOf<String>()
      settle { AppStart.scrollUntil(home.window.decorView, seen) { shown -> wanted.all { w -> shown.any { it.contains(w) } } } }
      (find(home.window.decorView) { it is RecyclerView && it.canScrollVertically(-1) } as RecyclerView?)?.scrollToPosition(0)
      // The heart asks for a validated connection (Robolectric's default network reports no capabilities).
      val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
      val capabilities = ShadowNetworkCapabilities.newInstance()
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
      shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
      // A tap on Bananas' heart takes it off the account's favourites, one on a search result's heart adds that product:
      // the tab, opened again, shows both changes.
      settle { heart(home.window.decorView, "Bananas", app.getString(R.string.remove_from_favourites)) != null }
      heart(home.window.decorView, "Bananas", app.getString(R.string.remove_from_favourites))!!.performClick()
      settle { heart(home.window.decorView, "Bananas", app.getString(R.string.add_to_favourites)) != null }
      SearchNavigator2(home, "apples").start()
      val search = AppStart.follow(app, shadowOf(home).nextStartedActivity)!!.window.decorView
      settle { heart(search, "Braeburn Apples", app.getString(R.string.add_to_favourites)) != null }
      heart(search, "Braeburn Apples", app.getString(R.string.add_to_favourites))!!.performClick()
      settle { heart(search, "Braeburn Apples", app.getString(R.string.remove_from_favourites)) != null }
      val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      settle { click(again.window.decorView, tab) }
      val seenAgain = mutableSetOf<String>()
      settle {
        AppStart.scrollUntil(again.window.decorView, seenAgain) { shown ->
          shown.any { it.contains("Braeburn Apples") } && shown.any { it.contains("Breakfast Tea") } && shown.none { it.contains("Bananas") }
        }
      }
      // The tab counts the three favourites, the most times ordered first (Semi Skimmed Milk, ordered once; Braeburn Apples,
      // just added, never); Sort's "Most recently purchased" puts the favourite added last first.
      val list = again.window.decorView
      settle { "3 products" in AppStart.texts(list) && first(list) == "Semi Skimmed Milk" }
      settle { click(list, app.getString(R.string.search_sort)) }
      val favourites = shown(again.supportFragmentManager).filterIsInstance<FavouritesFragment>().single()
      settle { favourites.childFragmentManager.findFragmentByTag("SearchSortDialogFragment") != null }
      val sort = favourites.childFragmentManager.findFragmentByTag("SearchSortDialogFragment") as DialogFragment
      settle { row(sort.requireDialog().window!!.decorView, app.getString(R.string.search_sort_most_recently_purchased))?.performClick() == true }
      settle { first(list) == "Braeburn Apples" }
    } finally {
      StubServer.stop()
    }
  }

  /** The heart (by what a tap on it would do) on the list row that shows the product. */
  private fun heart(view: View, product: String, action: String): View? =
    row(view, product)?.let { row -> find(row) { it.contentDescription == action } }

  /** The list row that shows the text. */
  private fun row(view: View, text: String): View? =
    find(view) { it.parent is RecyclerView && find(it) { v -> v is TextView && v.text.contains(text) } != null }

  /** The product the list shows first, scrolled to its top. */
  private fun first(view: View): String? {
    (find(view) { it is RecyclerView && it.canScrollVertically(-1) } as RecyclerView?)?.scrollToPosition(0)
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    return AppStart.texts(view).firstNotNullOfOrNull { text -> listOf("Semi Skimmed Milk", "Braeburn Apples").firstOrNull { it in text } }
  }

  private fun find(view: View, matches: (View) -> Boolean): View? {
    if (matches(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), matches)?.let { return it }
    return null
  }

  private fun shown(fragments: FragmentManager): List<Fragment> =
    fragments.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }

  /** Taps the Compose element that shows the text (the bottom navigation's tab); false while none does. */
  private fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (target != null && texts.any { it.equals(text, ignoreCase = true) }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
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
