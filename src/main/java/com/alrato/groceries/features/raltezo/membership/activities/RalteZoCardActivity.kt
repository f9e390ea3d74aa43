/*
 * Hosts a navigation graph chosen by the intent's nav_graph_id and sets it with the intent extras
 * as start arguments, first adding a default RalteZoCardFlow when no flow is present. On create it
 * reports shortcut usage and then opens the flow. Results for one request code are forwarded to
 * the nav host's top fragment. Closing the screen can play a slide-down exit animation.
 */
package com.alrato.groceries.features.raltezo.membership.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BaseNavHostMelbeLioBinding
import app.extensions2.isShortcut
import app.formatting.ShortcutUsageReporter
import app.jalnetec.JalneTecResultRouter
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import shortcuts.ShortcutsViewModel

class RalteZoCardActivity : RalteZoCardActivityBase() {
    companion object {}

    override fun inflateBinding(): BaseNavHostMelbeLioBinding {
        return BaseNavHostMelbeLioBinding.inflate(layoutInflater)
    }

    override val screenName: String
        get() = "RalteZoCardActivity"

    private val viewModel: ShortcutsViewModel by viewModels()

    /**
     * Resolved on first use, which has to come after setContentView so that the nav host fragment
     * exists in the fragment manager.
     */
    private val navController: NavController by lazy {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        fragment.navController
    }

    private var navGraphId = 0
    private var hasCustomTransition = false

    override fun readIntentExtras() {
        super.readIntentExtras()
        navGraphId = intent.getIntExtra("nav_graph_id", 0)
        // The extra is read as a string rather than a boolean: toBoolean is true only for "true"
        // in any letter case, so a missing extra or "yes" gives false.
        hasCustomTransition = intent.getStringExtra("overridePendingTransition").toBoolean()
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        // The transition override has to come after super.finish to replace the default exit
        // animation.
        super.finish()
        if (hasCustomTransition) {
            overridePendingTransition(R.anim.no_change, R.anim.slide_out_all_the_way_down)
        }
    }

    override fun finishAfterTransition() {
        // Routed through finish so the same custom exit animation applies here too.
        finish()
    }

    private val shortcutManager by lazy { JalneTecResultRouter(logger) }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 156) {
            // Hand the result to the fragment currently shown in the nav host
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
            // The last fragment in the child fragment manager is taken as the visible destination;
            // it is null when none is attached, and the router receives it as it is.
            val lastFragment = fragment.childFragmentManager.fragments.lastOrNull()

            shortcutManager.routeResult(lastFragment, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupShortcut() {
        val util = ShortcutUsageReporter(this, logger)
        util.reportShortcutUsed(R.string.raltezo_shortcut_id)

        // Shortcut usage is reported on every create, but the tracking event only when
        // it was launched from a shortcut.
        if (intent.isShortcut()) {
            viewModel.trackAppShortcutOpened()
        }
    }

    private fun openFlow() {
        // When there are no extras, no graph is set at all.
        val extras = intent.extras ?: return

        val navGraph = navController.navInflater.inflate(navGraphId)

        // API 33 and higher use the typed lookup; older versions fall back to the deprecated
        // untyped one.
        val flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable("flow", RalteZoCardFlow::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<RalteZoCardFlow>("flow")
        }

        // Default to the My Alrato flow when none was passed in
        if (flow == null) {
            // This writes into the same Bundle that is passed to setGraph below, so the start
            // destination receives the default flow as its argument.
            extras.putParcelable("flow", RalteZoCardFlow.RalteZo)
        }

        navController.setGraph(navGraph, extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is in place before the window and views are
        // created.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupShortcut()
        openFlow()
    }
}
