/*
 * Shows the how-to-use-online-vouchers Compose screen inside a fragment and routes both its back
 * and up callbacks to the host's navigateBack. The host context must implement OnboardingListener;
 * it is captured on attach and dropped on detach. Composition also sets the status bar colour with
 * dark icons.
 */
package com.alrato.voucherwallet.vouchers.fragment

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import base.BaseFragment
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.commons.analytics.models.FirebaseScreen
import databinding.FragmentPreOnboardingEducateCustomerBinding
import navigation.OnboardingListener
import theme.OnboardingDefaults
import ui.HowToUseOnlineVouchersScreen

class HowToUseOnlineVouchersFragment : BaseFragment<FragmentPreOnboardingEducateCustomerBinding>() {
    override val screenName: FirebaseScreen
        get() = FirebaseScreen.HowToUseOnlineVouchers

    override val logTag: String
        get() = "HowToUseOnlineVouchersFragment"

    private var navHostActions: OnboardingListener? = null

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        // Fails at attach when the host does not implement the listener, instead of leaving
        // navigation to do nothing later.
        navHostActions = context as? OnboardingListener
            ?: throw IllegalArgumentException("Context must implement NavHostActions")
    }

    override fun onFragDetach() {
        super.onFragDetach()
        // Drops the host reference so the fragment does not keep the detached context alive.
        navHostActions = null
    }

    override fun setupBinding(): FragmentPreOnboardingEducateCustomerBinding = FragmentPreOnboardingEducateCustomerBinding.inflate(layoutInflater)
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        binding.composeView.setContent {
            val reducer = rememberSystemUiController()

            // Applies the status bar colour after each successful composition
            SideEffect(remember(reducer) {
                {
                    reducer.setStatusBarColor(OnboardingDefaults.statusBarColor(), darkIcons = true)
                }
            })

            HowToUseOnlineVouchersScreen(
                onNavigateBack = { navigateBack() },
                onNavigateUp = { navigateBack() }
            )
        }
    }

    private fun navigateBack() {
        // After detach the reference is null, so this call does nothing.
        navHostActions?.navigateBack()
    }
}
