/*
 * Hosts a navigation graph, chosen by intent extras, inside a NavHostFragment. The screen also has
 * a Compose container and a checkout area supplied by the base class. onCreate pads the container
 * for the bottom system bar, sets the content and builds the graph with the intent extras as
 * arguments. It may then jump to a requested destination and report use of the offers shortcut.
 * Every destination change recomputes checkout visibility from amendAllowed. In the forgotten
 * favourites flow, some conflicts are resolved here and end in a session reset. readIntentExtras
 * must run before setUpNavigation, because the graph and destination ids come from it.
 */
package com.alrato.groceries.features.productcatalogue

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.categories2.ShortcutViewModel
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.sdk.services.orders.model.Action
import conflict.extensions.hasTrigger
import app.databinding.BaseNavHostMelbeLioBinding
import app.extensions2.isShortcut
import app.extensions2.navigateWithSelectedTab
import app.view.setPaddingBottom
import app.navigation3.ConflictClickCommand
import app.navigation3.SessionResetNavigator
import app.formatting.SubjectHolder
import app.formatting.ShortcutUsageReporter
import app.shortcuts.ShortcutIds
import app.utils.Optional

/**
 * [ProductCatalogueActivity] class to host product list
 */
class ProductCatalogueActivity : ProductCatalogueActivityBase() {
  private val viewModel: ShortcutViewModel by viewModels()

  /**
   * Set from the intent, this flag controls both finishIfFlowEnded and which branch
   * resolveConflict takes.
   */
  private var isForgottenFavouritesFlow = false
  private var navGraphId = 0
  private var destinationId = 0

  /**
   * Lazy, so the fragment is first looked up inside setUpNavigation, after setContentView. The
   * cast throws if the container holds a different fragment type.
   */
  private val navController by lazy {
    supportFragmentManager.findFragmentById(R.id.nav_host_container)
      .let { (it as NavHostFragment).navController }
  }

  override val screenName: String
    get() = "ProductCatalogueActivity"

  override fun getComposeContainer(): ComposeView =
    (binding as BaseNavHostMelbeLioBinding).composeView

  @SuppressLint("CheckResult")
  private fun setUpNavigation() {
    // Without extras the graph is never set and no destination listener is added.
    val args = intent.extras ?: return
    val navGraph = navController.navInflater.inflate(navGraphId)
    // The extras become the arguments of the start destination.
    navController.setGraph(navGraph, args)

    navController.addOnDestinationChangedListener { navController, navDestination, args ->
      onDestinationChanged(this, navController, navDestination, args)
    }

    // An id of 0 means the extra was absent, so navigation stays on the start destination.
    if (destinationId != 0) {
      navController.navigateWithSelectedTab(
        currentScreenId = navGraph.startDestinationId,
        navigateToId = destinationId,
        args = args,
      )
    }
  }

  private fun handleShortcut() {
    // Only the offers graph reports shortcut usage, and trackShortcut runs only when the intent
    // itself is a shortcut.
    if (navGraphId == R.navigation.offers_nav_graph) {
      ShortcutUsageReporter(this, logger).reportShortcutUsed(R.string.offers_shortcut_id)
      if (intent.isShortcut()) {
        viewModel.trackShortcut(ShortcutIds.offers().raw)
      }
    }
  }

  fun finishIfFlowEnded() {
    if (isForgottenFavouritesFlow) {
      finish()
    }
  }

  /**
   * Overridden so that no login screen is shown from this activity.
   */
  override fun handleLoginScreen(showLoginScreen: Boolean) {
    // Intentionally left empty.
  }

  override fun readIntentExtras() {
    super.readIntentExtras()

    fun readEntryPointExtras() {
      // When the extra is missing, the categories graph is used.
      navGraphId = intent.getIntExtra(
        NAV_GRAPH_ID_KEY,
        R.navigation.categories_nav_graph
      )
      destinationId = intent.getIntExtra(DESTINATION_ID_KEY, 0)
    }

    fun readFlowExtras() {
      isForgottenFavouritesFlow =
        intent.getBooleanExtra(IS_FORGOTTEN_FAVOURITES_FLOW, false)
    }

    readEntryPointExtras()
    readFlowExtras()
  }

  companion object {
    private const val NAV_GRAPH_ID_KEY = "nav_graph_id"
    private const val DESTINATION_ID_KEY = "destination_id"
    const val IS_FORGOTTEN_FAVOURITES_FLOW = "is_forgotten_favourites_flow"

    /**
     * Pads the view by the bottom system-bar inset and returns the insets with that amount
     * removed, so children do not pad again. For example, a bottom inset of 48 gives 48 of padding
     * and passes on a bottom inset of 0.
     */
    private fun View.applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      setPaddingBottom(insets.bottom)
      return windowInsets.inset(0, 0, 0, insets.bottom)
    }
  }

  private fun onDestinationChanged(
    activity: ProductCatalogueActivity,
    navController: NavController,
    destination: NavDestination,
    args: Bundle?
  ) {
    // A null amendAllowed value counts as false, so checkout is hidden until that value is known.
    activity.updateCheckoutState(activity.melbeLioViewModel.amendAllowed.value ?: false)
  }

  // True only when a destination is shown and it is not one of the promotion, incomplete offers or recipes screens.
  private fun isOnDetailDestination(): Boolean {
    // With no current destination the checkout is hidden.
    val destinationId = navController.currentDestination?.id ?: return false
    return destinationId != R.id.promotion_screen
      && destinationId != R.id.incomplete_offers_screen
      && destinationId != R.id.recipes_screen
  }

  override fun updateCheckoutState(show: Boolean) {
    // For example, show set to true while on recipes_screen still gives false, and both the base
    // class and the nav host animation receive false.
    val showOnDestination = show && isOnDetailDestination()
    super.updateCheckoutState(showOnDestination)
    val navHostContainer = (binding as BaseNavHostMelbeLioBinding).navHost
    animateViewGroupVisibility(navHostContainer, showOnDestination)
  }

  override fun inflateBinding(): BaseNavHostMelbeLioBinding =
    BaseNavHostMelbeLioBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Applied before super.onCreate and setContentView, so views inflated afterwards pick up the
    // style.
    theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
    super.onCreate(savedInstanceState)

    ViewCompat.setOnApplyWindowInsetsListener((binding as BaseNavHostMelbeLioBinding).container) { view, windowInsets ->
      view.applyWindowInsets(windowInsets)
    }

    setContentView(binding.root)
    setUpNavigation()
    handleShortcut()
  }

  override fun resolveConflict(conflict: CachedConflict, action: Action) {
    // All three conditions must hold, so a dismissal, or any conflict outside this flow, goes to
    // the base handling.
    val isForgottenFavouritesTriggerConflict =
      isForgottenFavouritesFlow
        && conflict.hasTrigger()
        && action != Action.DISMISSAL

    if (isForgottenFavouritesTriggerConflict) {
      // The secondary state is cleared with an empty Optional before the conflict click is handled
      // without a dialog.
      SubjectHolder.secondaryStateSubject.onNext(Optional.empty())
      ConflictClickCommand(
        conflict = conflict,
        displayDialog = false,
        action = action,
        logger = logger,
      ).handleClick()
      // Runs after the click command, so the conflict action is handled before the session reset
      // navigation.
      SessionResetNavigator().navigate()
    } else {
      super.resolveConflict(conflict, action)
    }
  }
}
