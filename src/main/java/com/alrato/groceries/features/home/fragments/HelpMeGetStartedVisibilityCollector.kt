package com.alrato.groceries.features.home.fragments

import android.view.View
import app.databinding.HomeFragmentBinding as FragmentHomeBinding

/** Shows or hides the help-me-get-started view and reports it as shown. */
internal class HelpMeGetStartedVisibilityCollector(private val binding: FragmentHomeBinding, private val visible: Boolean, private val fragment: HomeFragment) {
    fun collect() {
        binding.helpMeGetStartedView.visibility = if (visible) View.VISIBLE else View.GONE
        // Reports the view as shown on every collect while visible, not only the first time.
        if (visible) fragment.homeViewModel.onHelpMeGetStartedShown()
    }
}
