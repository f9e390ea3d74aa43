/*
 * A no-argument callback that forwards a sign-in click to HomeFragment.onSignInClick for the held
 * fragment.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentSignInRef(private val receiver: HomeFragment) : () -> Unit {
    fun signIn() {
        HomeFragment.onSignInClick(receiver)
    }

    override fun invoke() {
        signIn()
    }
}
