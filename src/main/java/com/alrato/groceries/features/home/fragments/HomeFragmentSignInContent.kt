/*
 * Draws the signed-out view, with its sign-in action and its create-account action wired to the
 * fragment's click handlers.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import app.home.ui.signedOutView

class HomeFragmentSignInContent(private val fragment: HomeFragment) {
    @Composable
    fun renderSignInButtons() {
        signedOutView(HomeFragmentSignInRef(fragment), HomeFragmentCreateAccountRef(fragment))
    }
}
