/*
 * Binds HomeFragment.updateStatusBarHeight to one fragment as a function that takes the new
 * height.
 */
package com.alrato.groceries.features.home.fragments

internal class StatusBarHeightReference(private val receiver: HomeFragment) : (Int) -> Unit {

    fun updateStatusBarHeight2(height: Int) =
        HomeFragment.updateStatusBarHeight(receiver, height)

    override fun invoke(height: Int) {
        updateStatusBarHeight2(height)
    }
}
