/*
 * Runnable that, when run, creates the fragment's collapsing-header delegate once, built from the
 * activity window, view-model data and fragment callback wrappers. It stores the delegate on the
 * fragment and then binds it with the given bundle and the fragment's layout inflater.
 */
package com.alrato.groceries.features.home.fragments

import android.os.Bundle
import android.view.View
import app.deeplink.handler.HomeScreenCollapsingHeaderDelegate
import statusbar.setStatusBarMode

/**
 * Helper class for delayed creation of [HomeScreenCollapsingHeaderDelegate].
 */
private class ViewSetupRunnable(
    private val view: View,
    private val fragment: HomeFragment,
    private val bundle: Bundle,
) : Runnable {
    override fun run() {
        // The null check keeps one delegate per fragment, so later runs skip construction and only
        // rebind the existing delegate.
        if (fragment.tooltipController == null) {
            val activity = fragment.requireActivity()
            val window = activity.window
            fragment.tooltipController = HomeScreenCollapsingHeaderDelegate(
                host = { fragment.binding.homeMotionLayout },
                setStatusBarMode = window::setStatusBarMode,
                viewLifecycleOwner = fragment::getViewLifecycleOwner,
                imageUrls = fragment.homeViewModel.imageUrls(),
                backgroundUrl = HomeFragment.BackgroundUrlReference(fragment.homeViewModel),
                onDeliverySettings = HomeFragment.MenuItemClickReference(fragment),
                emphasizeCollection = fragment.homeViewModel.emphasizeCollection(),
                tooltipAnchor = HomeFragment.AccountTooltipAnchorReference(fragment),
                listener = HomeFragment.HeaderTransitionReference(fragment),
                getStatusBarHeight = HomeFragment.StatusBarHeightReference(fragment),
                branchFlow = fragment.branchFlow,
            )
        }
        // Uses ?. because tooltipController is a mutable property of another object, so Kotlin
        // cannot smart-cast it to non-null, even right after the assignment above.
        fragment.tooltipController?.bindView(bundle, fragment.layoutInflater)
        //  force header view to recalculate its insets
        fragment.binding.homeMotionLayout.requestApplyInsets()
    }
}
