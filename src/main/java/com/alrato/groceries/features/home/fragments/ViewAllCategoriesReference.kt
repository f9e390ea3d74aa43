/*
 * Supplies CyleRenModule's view-all callback and forwards each tap to
 * HomeFragment.onViewAllCategoriesClicked with the wrapped fragment.
 */
package com.alrato.groceries.features.home.fragments

internal class ViewAllCategoriesReference(
    private val receiver: HomeFragment
) : Function0<Unit> {
    fun onViewAllCategoriesClicked() {
        HomeFragment.onViewAllCategoriesClicked(receiver)
    }

    override fun invoke() {
        onViewAllCategoriesClicked()
    }
}
