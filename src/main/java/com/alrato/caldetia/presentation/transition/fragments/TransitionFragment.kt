/*
 * Shows a full-screen Compose transition screen with transparent system bars and, when its
 * arguments ask for it, closes the whole activity after a pause. onCreateView builds the view
 * first. onViewCreated then reads the exit flag and, only if it is set, starts a coroutine tied to
 * the view lifecycle that waits and then finishes the activity.
 */
package com.alrato.caldetia.presentation.transition.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.core.fragments.getViewLifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import transition.ui.TransitionScreen

class TransitionFragment : TransitionFragmentBase() {
    override val logTag get() = "TransitionFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is released when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect reapplies the colours after every successful recomposition, which keeps
            // the bars transparent with dark icons.
            SideEffect {
                systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = true)
            }
            TransitionScreen()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        startExitFlowIfRequested()
    }

    private fun startExitFlowIfRequested() {
        // A missing key reads false and leaves the screen open. TrolleyFragment's onConfirmExit
        // sets this flag to true.
        if (requireArguments().getBoolean("EXIT_SCAN_PAY_GO", false)) {
            getViewLifecycleScope().launch {
                // If the view pauses during the 2000 ms wait, the block is cancelled and the wait
                // starts over on the next resume, so the activity only closes after two
                // uninterrupted resumed seconds.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    delay(DELAY_BEFORE_CALDETIA_APP_CLOSE)
                    requireActivity().finish()
                }
            }
        }
    }

    companion object {
        private const val DELAY_BEFORE_CALDETIA_APP_CLOSE = 2000L
    }
}
