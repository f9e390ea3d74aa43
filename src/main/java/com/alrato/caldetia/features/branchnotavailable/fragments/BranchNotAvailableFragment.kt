/*
 * Hosts the branch-not-available screen as a Compose view inside a fragment, and reports the
 * matching onboarding analytics screen.
 */
package com.alrato.caldetia.features.branchnotavailable.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.g2_2
import branchunavailable.BranchNotAvailableScreen
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen

class BranchNotAvailableFragment : BaseBranchNotAvailableFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(g2_2.c_2.b)
            setContent {
                BranchNotAvailableScreen(
                    closeActivity = {
                        requireActivity().finish()
                    }
                )
            }
        }
    }

    override fun analyticsScreen() =
        CaldeTiaFirebaseScreen.Onboarding.BranchNotAvailable
}
