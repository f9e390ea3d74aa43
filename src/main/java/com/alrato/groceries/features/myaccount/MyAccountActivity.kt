package com.alrato.groceries.features.myaccount

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MyAccountActivityBinding
import app.extensions2.navigateWithSelectedTab
import com.alrato.groceries.R

internal class MyAccountActivity : MyAccountActivityBase() {
    companion object {}

    override fun inflateBinding(): MyAccountActivityBinding {
        return MyAccountActivityBinding.inflate(layoutInflater)
    }

    private var navGraphId = 0
    private var destinationId = 0

    /**
     * Shows the graph the intent names (nav_graph_id), from its start or at destination_id.
     */
    private fun navigateToDestination() {
        val extras = intent.extras ?: return

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        val navController = fragment.navController
        val navGraph = navController.navInflater.inflate(navGraphId)
        navController.setGraph(navGraph, extras)

        // A destination ID of 0 means the extra was absent or the back stack is being restored, so
        // no extra destination is navigated to.
        if (destinationId != 0) {
            navController.navigateWithSelectedTab(navGraph.startDestinationId, destinationId, extras)
        }
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Both IDs default to 0 when the extra is missing.
        navGraphId = intent.getIntExtra("nav_graph_id", 0)
        destinationId = intent.getIntExtra("destination_id", 0)
    }

    override val screenName: String
        get() = "MyAccountActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is in the theme before any view is inflated.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (savedInstanceState != null) destinationId = 0
        navigateToDestination()
    }
}
