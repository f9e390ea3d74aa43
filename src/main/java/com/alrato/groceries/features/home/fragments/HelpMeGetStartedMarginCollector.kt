package com.alrato.groceries.features.home.fragments

import android.view.View
import app.databinding.HomeFragmentBinding as FragmentHomeBinding

/** Shows or hides the top margin above the help-me-get-started view. */
internal class HelpMeGetStartedMarginCollector(private val binding: FragmentHomeBinding, private val visible: Boolean) {
    fun collect() {
        // Uses GONE, so the margin takes no space when not visible.
        binding.helpMeGetStartedViewTopMargin.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
