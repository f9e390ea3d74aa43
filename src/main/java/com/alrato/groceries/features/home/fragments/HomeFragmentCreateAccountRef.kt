/*
 * A no-argument callback that forwards a create-account click to HomeFragment.onCreateAccountClick
 * for the held fragment.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentCreateAccountRef(private val receiver: HomeFragment) : () -> Unit {
    fun createAccount() {
        HomeFragment.onCreateAccountClick(receiver)
    }

    override fun invoke() {
        createAccount()
    }
}
