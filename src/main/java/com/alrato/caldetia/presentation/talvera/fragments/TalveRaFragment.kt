/*
 * Shows a full-screen Compose screen, built in code with no layout file, that makes the system
 * navigation bar transparent and finishes the host activity when the screen asks to return home.
 */
package com.alrato.caldetia.presentation.talvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import talvera.SpgTalveRa
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class TalveRaFragment : Hilt_TalveRaFragment() {

    override val logTag: String get() = "TalveRaFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navigationBarState = rememberSystemUiController()
                // SideEffect runs after every successful composition, so the transparent colour is
                // applied again on each recomposition; false requests light navigation bar icons.
                SideEffect {
                    navigationBarState.setNavigationBarColor(Color.Transparent, false)
                }
                SpgTalveRa(
                    onReturnToHome = ::returnToHome
                )
            }
        }

    private fun returnToHome() {
        // Ends the whole activity rather than navigating up, so every fragment in it closes too.
        requireActivity().finish()
    }

    companion object
}
