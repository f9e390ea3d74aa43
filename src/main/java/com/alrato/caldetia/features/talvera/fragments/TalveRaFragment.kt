/*
 * Hosts the TalveRa composable in a ComposeView, applies a status bar colour, and closes the
 * activity when TalveRa calls back.
 */
package com.alrato.caldetia.features.talvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import talvera.TalveRa

class TalveRaFragment : TalveRaBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.c_2.b)
        setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful composition, so the colour is reapplied on
            // each recomposition.
            SideEffect {
                // Passing false for darkIcons keeps the status bar icons light.
                systemUiController.setStatusBarColor(Color.Companion.d(), false)
            }

            TalveRa(::returnToHome)
        }
    }

    /**
     * Finishes the whole hosting activity rather than popping only this fragment.
     */
    private fun returnToHome() = requireActivity().finish()
}
