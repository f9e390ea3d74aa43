/*
 * Hosts the product screens in a navigation graph and passes the product values from the base
 * class as the start arguments. It lets only the image zoom destination draw edge to edge. It
 * replaces conflict handling for the forgotten-favourites flow and adds a custom exit animation.
 */
package com.alrato.groceries.features.product.main.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.sdk.services.orders.model.Action
import app.navigation3.ConflictClickCommand
import app.navigation3.SessionResetNavigator
import conflict.extensions.hasTrigger
import app.formatting.SubjectHolder
import app.utils.Optional

class ProductActivity : ProductActivityBase() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so it is in place when the base sets up its
        // views. Passing false keeps attributes the theme already defines.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)

        super.onCreate(savedInstanceState)

        setupNavigation()
    }

    private fun setupNavigation() {
        val arguments = bundleOf(
            "product_line_number" to lineNumber,
            "product_id" to productId,
            "product_analytics_arguments" to productAnalyticsArguments,
            "is_forgotten_favourites_flow" to isForgottenFavouritesFlow,
            "is_simplified_version" to isSimplifiedVersion
        )

        val navHostFragment = with(supportFragmentManager) {
            // The cast throws if the container holds any other fragment type.
            findFragmentById(R.id.nav_host_container) as NavHostFragment
        }

        navController = navHostFragment.navController

        // The bundle is handed to the start destination as its arguments.
        navController.setGraph(R.navigation.product_nav_graph, arguments)
        // Only the image zoom screen draws behind the system bars
        navController.addOnDestinationChangedListener { _, destination, _ ->
            WindowCompat.setDecorFitsSystemWindows(window, destination.id != R.id.image_zoom_screen)
        }
    }

    override fun resolveConflict(conflict: CachedConflict, action: Action) {
        // All three conditions must hold: the forgotten-favourites flow, a conflict with a
        // trigger, and a non-dismissal action. Any other case falls back to the base handling.
        if (conflict.shouldShowConflict(action)) {
            // The secondary state is cleared with an empty Optional before the conflict click runs
            // and the session reset navigation starts.
            SubjectHolder.secondaryStateSubject.onNext(Optional.empty())

            ConflictClickCommand(conflict, false, action, logger = logger)
                .handleClick()

            SessionResetNavigator()
                .navigate()
        } else {
            super.resolveConflict(conflict, action)
        }
    }

    override val logTag: String
        get() = "ProductActivity"

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the transition applies to this closing activity. The
        // incoming screen fades in while this one slides out to the right.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
    }

    fun onExitRequested() {
        finish()
    }

    private fun CachedConflict.shouldShowConflict(action: Action) = isForgottenFavouritesFlow && hasTrigger() && action != Action.DISMISSAL

    companion object
}
