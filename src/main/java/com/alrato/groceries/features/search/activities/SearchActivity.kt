/*
 * Hosts a navigation graph whose graph and first destination come from intent extras, with a
 * search action intent handled as a special case. readIntentExtras stores the graph id (default
 * search_nav_graph) and destination id (default 0), and setupNavigation, run after setContentView,
 * uses them. It inflates the graph, sets it with the intent extras as arguments, and then
 * navigates on from the start destination when there is a destination.
 */
package com.alrato.groceries.features.search.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.alrato.groceries.R
import app.databinding.BaseNavHostMelbeLioBinding
import app.navigation3.HomeNavigator
import app.extensions2.navigateWithSelectedTab
import app.navigation.ActivityFinisher

class SearchActivity : SearchActivityBase<BaseNavHostMelbeLioBinding>() {

    override fun getComposeContainer(): ComposeView {
        return binding.composeView
    }

    /**
     * Lazy, because the NavHostFragment only exists once setContentView has inflated the layout;
     * an earlier lookup would return null and the cast would throw.
     */
    private val navController by lazy {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navHost.navController
    }
    private var navGraphId = 0
    private var destinationId = 0

    override val screenName: String
        get() = "SearchActivity"

    override fun handleLoginScreen(showLoginScreen: Boolean) = Unit

    private fun isSearchAction(): Boolean {
        return intent.action == "com.google.android.gms.actions.SEARCH_ACTION"
    }

    /**
     * Relies on navGraphId having been set by readIntentExtras; while it is still 0 there is no
     * graph to inflate.
     */
    private fun setupNavigation() {
        val isSearch = isSearchAction()
        // The same bundle serves as the graph's start arguments and as the arguments of the onward
        // navigation.
        val bundle = intent.extras ?: bundleOf()

        val navHost = navController

        val inflater = navHost.navInflater
        val navGraph = inflater.inflate(navGraphId)

        // A search action wins over destination_id: with destination_id 5 and a search action,
        // navigation still goes to the search results destination.
        val destination = if (isSearch) {
            R.id.navigate_from_search_to_search_results
        } else {
            destinationId
        }

        if (isSearch) {
            // The home-then-finish back handler is added only when this activity is the root of
            // its task, so back does not leave the task with no screen beneath.
            if (isTaskRoot) {
                // Opened straight from a search action: go home before closing this screen
                onBackPressedDispatcher.addCallback(
                    this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            HomeNavigator(this@SearchActivity).navigate()
                            ActivityFinisher(this@SearchActivity).finishWithTransition()
                        }
                    },
                )
            }
        }

        navHost.setGraph(navGraph, bundle)

        // A destination of 0 means no onward step, so the graph's start destination is what the
        // user sees.
        if (destination != 0) {
            navController.navigateWithSelectedTab(
                currentScreenId = navController.graph.startDestinationId,
                navigateToId = destination,
                args = bundle,
            )
        }
    }

    override fun readIntentExtras() {
        super.readIntentExtras()

        navGraphId = intent.getIntExtra("nav_graph_id", R.navigation.search_nav_graph)
        destinationId = intent.getIntExtra("destination_id", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupNavigation()
    }

    override fun inflateBinding(): BaseNavHostMelbeLioBinding = BaseNavHostMelbeLioBinding.inflate(layoutInflater)

    /**
     * Besides the base behaviour, the nav host's visibility is animated to follow the show flag.
     */
    override fun updateCheckoutState(show: Boolean) {
        super.updateCheckoutState(show)
        animateViewGroupVisibility(binding.navHost, show)
    }

    companion object
}
