package com.alrato.groceries.features.shoppinglist

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.search.activities.SearchActivity
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivity
import com.alrato.groceries.features.shoppinglist.fragment.GroceriesShoppingListFragment
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The shopping list job: the customer adds items to the (local, Room) shopping list, they are there when the list opens
 * again, and the list's search button finds its items in the shop.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ShoppingListTest {

  @Test
  fun customerAddsAnItemToTheShoppingList() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val typed = listOf("Porridge oats", "", "Basmati rice")
      val first = Robolectric.buildActivity(ShoppingListActivity::class.java, Intent(app, ShoppingListActivity::class.java)).setup()
      val list = first.get().window.decorView
      // A new list shows its "add items" row; a tap opens a blank item to type in, and the keyboard's Next opens
      // another below it.
      val addItems = app.getString(R.string.shopping_list_fragment_add_items)
      settle { find(list) { it is android.widget.TextView && it.text.toString() == addItems } != null }
      (find(list) { it is android.widget.TextView && it.text.toString() == addItems }!!.parent as View).performClick()
      for ((i, item) in typed.withIndex()) {
        val before = list.findFocus()
        if (i > 0) (before as EditText).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        settle { list.findFocus().let { it is EditText && it.text.isEmpty() && (i == 0 || it !== before) } }
        // Key by key into the focused field, as a keyboard sends them; the list saves and redraws the row at each key.
        for (key in item) {
          repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
          (list.findFocus() as EditText).onCreateInputConnection(EditorInfo())!!.commitText(key.toString(), 1)
        }
      }
      repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
      first.pause().stop().destroy()

      val again = Robolectric.buildActivity(ShoppingListActivity::class.java, Intent(app, ShoppingListActivity::class.java)).setup().get()
      settle { shown(again.supportFragmentManager).any { it is GroceriesShoppingListFragment } }
      settle { items(again.window.decorView) == typed }

      // Shopping the list: its search button, shown for the unticked items, searches the shop for them.
      val shop = again.findViewById<View>(R.id.shopping_list_fragment_search_button)
      settle { shop.isShown }
      shop.performClick()
      val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
      settle { AppStart.texts(search.window.decorView).any { it.contains("Porridge Oats") } }
    } finally {
      StubServer.stop()
    }
  }

  private fun find(view: View, matches: (View) -> Boolean): View? {
    if (view.visibility == View.VISIBLE && matches(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), matches)?.let { return it }
    return null
  }

  private fun items(view: View): List<String> =
    if (view is EditText) listOf(view.text.toString())
    else if (view is ViewGroup) (0 until view.childCount).flatMap { items(view.getChildAt(it)) } else emptyList()

  private fun shown(fragments: FragmentManager): List<Fragment> =
    fragments.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }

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
