/*
 * Binds onMenuItemSelected of one HomeFragment as a function from menu item id to its Boolean
 * result.
 */
package com.alrato.groceries.features.home.fragments

internal class MenuItemClickReference(private val receiver: HomeFragment) : (Int) -> Boolean {

    fun onMenuItemClicked(id: Int): Boolean =
        receiver.onMenuItemSelected(id)

    override fun invoke(id: Int): Boolean =
        onMenuItemClicked(id)
}
