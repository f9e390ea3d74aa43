package com.alrato.groceries.features.recipes

import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.di.DaggerAppComponent
import app.service.TrolleyRepository
import app.navigation3.RecipesNavigator
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The recipes job: the Recipes screen opens on the recipe hub, which lists the stand-in's recipes, and a recipe opens
 * its details (description, servings, the ingredients, method and nutrition tabs), whose "Shop ingredients" lists the
 * ingredients' products, and adding them all puts them in the signed-in customer's trolley.
 */
class RecipesTest : RecipesJob() {

  @Test
  fun recipeHubListsRecipesAndOneOpensAndItsIngredientsGoToTheTrolley() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val screen = recipeOf("Tomato Spaghetti")
      settle { draw(screen); AppStart.texts(screen).containsAll(listOf("A quick weeknight pasta.", "Serves 2", "Ingredients")) }
      settle { draw(screen); scroll(screen); click(screen, "Shop ingredients") }
      // Shop ingredients: the stand-in's products for the recipe's ingredients, and the add-all action.
      settle {
        draw(screen)
        AppStart.texts(screen).containsAll(listOf("Spaghetti", "Chopped Tomatoes", "Extra Virgin Olive Oil", "Red Onions", "Add all to trolley"))
      }
      addAll(screen)
      // The app's trolley (its repository is package-private in the component).
      val graph = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>().generatedComponent()
      val trolley = DaggerAppComponent.SingletonC::class.java.getDeclaredMethod("trolleyRepository")
        .apply { isAccessible = true }.invoke(graph) as TrolleyRepository
      settle { runBlocking { trolley.observeTrolleyItemEntities().first() }.orEmpty().map { it?.lineNumber }.toSet() == setOf("500501", "500502", "500504", "500106") }
    } finally {
      StubServer.stop()
    }
  }
}

/** Adding all of a recipe's ingredients when the stand-in holds one out of stock opens the conflicts screen, which lists it. */
@Config(qualifiers = "h1280dp") // the hub's second recipe card is composed on a screen this tall
class RecipeIngredientsConflictsTest : RecipesJob() {

  @Test
  fun addingAllWithAnIngredientOutOfStockOpensTheConflictsScreenListingIt() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      // The stand-in holds the recipe's Basmati Rice out of stock.
      val screen = recipeOf("Salmon and Spinach Rice")
      settle { draw(screen); scroll(screen); click(screen, "Shop ingredients") }
      settle { draw(screen); AppStart.texts(screen).containsAll(listOf("Scottish Salmon Fillets", "Basmati Rice", "Add all to trolley")) }
      addAll(screen)
      // The conflicts screen, in place of the ingredients, lists the product that was not added, and it alone.
      settle { AppStart.texts(screen).let { "Basmati Rice" in it && "Scottish Salmon Fillets" !in it } }
    } finally {
      StubServer.stop()
    }
  }
}

/** A recipe category opened from the recipe hub lists its sub-categories under a line that counts them. */
class RecipeCategoryTest : RecipesJob() {

  @Test
  fun aCategoryFromTheHubCountsItsSubCategories() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val screen = recipeHub()
      settle { draw(screen); click(screen, "Dinner") }
      // The stand-in's Dinner category links its three recipes.
      val count = ApplicationProvider.getApplicationContext<Application>().getString(R.string.categories_list_count, 3, 3)
      settle { draw(screen); AppStart.texts(screen).contains(count) }
    } finally {
      StubServer.stop()
    }
  }
}

/** The recipes jobs' steps; one job a class, as each class starts the Application in its own sandbox. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class RecipesJob {

  /** Starts the app, signs the customer in (the trolley is theirs) and opens the recipe from the recipe hub; the window. */
  protected fun recipeOf(title: String): View {
    val screen = recipeHub()
    settle { draw(screen); AppStart.texts(screen).contains(title) }
    settle { click(screen, title) }
    return screen
  }

  /** Starts the app, signs the customer in and opens the Recipes screen on the recipe hub; the window. */
  protected fun recipeHub(): View {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
    val signIn = MainScope().launch {
      AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
    }
    settle { signIn.isCompleted }
    RecipesNavigator(home).openRecipes()
    return AppStart.follow(app, shadowOf(home).nextStartedActivity)!!.window.decorView
  }

  /** Taps "Add all to trolley" and confirms it. */
  protected fun addAll(screen: View) {
    settle { click(screen, "Add all to trolley") }
    settle { ShadowDialog.getLatestDialog() is AlertDialog }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
  }

  /**
   * Draws the window as the display would each frame. Robolectric runs no draw pass, and Compose measures the nodes
   * a composition adds after the view's last layout only when the view is drawn.
   */
  protected fun draw(root: View) {
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
  }

  /** Taps the Compose element that shows the text; false while none does. */
  protected fun click(view: View, text: String): Boolean {
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (target != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    return node.children.any { click(it, text, target) }
  }

  /** Scrolls every scrollable Compose element down, so that a lazy list composes its last items. */
  protected fun scroll(view: View) {
    if (view is ViewRootForTest) scroll(view.semanticsOwner.unmergedRootSemanticsNode)
    if (view is ViewGroup) for (i in 0 until view.childCount) scroll(view.getChildAt(i))
  }

  private fun scroll(node: SemanticsNode) {
    val rows = node.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0
    if (rows > 0) node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(rows - 1)
    node.children.forEach { scroll(it) }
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
