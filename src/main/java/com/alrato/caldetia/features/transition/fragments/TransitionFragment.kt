/*
 * Shows the transition screen as Compose content and, when its arguments ask for an exit, finishes
 * the host activity after a delay. onCreateView builds the ComposeView, then onViewCreated starts
 * the exit check, which needs the view lifecycle owner that only exists from that point on.
 */
package com.alrato.caldetia.features.transition.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fragmentcoroutines.fragmentScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransitionFragment : TransitionBaseFragment() {

    /**
     * Read fresh on each access; a missing key gives false, while requireArguments throws if no
     * arguments were set.
     */
    private val exitCaldeTiaImmediately get() = requireArguments().getBoolean("EXIT_SCAN_PAY_GO", false)

    // Closes the activity two seconds after the view is resumed when exiting was requested
    private fun finishOnExitRequested() {
        if (exitCaldeTiaImmediately) {
            fragmentScope.launch {
                // The block restarts each time the view returns to RESUMED and is cancelled when
                // it drops below, so leaving before the delay ends postpones the finish.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    delay(2000L)
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.c_2.b)
            setContent { TransitionFragmentScreen() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        finishOnExitRequested()
    }

    companion object
}
