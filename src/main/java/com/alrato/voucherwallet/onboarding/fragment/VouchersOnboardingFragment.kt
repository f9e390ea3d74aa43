/*
 * Shows the voucher onboarding screen as Compose content inside a view-binding fragment and passes
 * clicks on its close button to an OnboardingListener. The base class creates the root view, and
 * then the compose view is stretched to fill its parent and given the onboarding screen, which
 * also sets the status bar color with dark icons. The listener comes from the host context when it
 * implements the interface, or from a subclass through setListener.
 */
package com.alrato.voucherwallet.onboarding.fragment

import ah0.BaseBindingFragment
import ah0.CloseButton
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import cg0.FragmentPreOnboardingEducateCustomerBinding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eh0.OnboardingListener
import tg0.OnboardingScreen
import tg0.OnboardingStatusBarColor

open class VouchersOnboardingFragment : BaseBindingFragment<FragmentPreOnboardingEducateCustomerBinding>() {
    private var listener: OnboardingListener? = null

    override fun setupBinding(): FragmentPreOnboardingEducateCustomerBinding {
        return FragmentPreOnboardingEducateCustomerBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // super.onCreateView is called before binding is touched, and its result is the view this
        // method returns.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        binding.composeView.apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setContent {
                val systemUiController = rememberSystemUiController()

                // SideEffect runs the status bar call again after each successful recomposition.
                SideEffect {
                    systemUiController.setStatusBarColor(OnboardingStatusBarColor, darkIcons = true)
                }

                OnboardingScreen(
                    content = {
                        CloseButton(
                            onClick = ::closeOnBoarding,
                        )
                    },
                )
            }
        }
        return rootView
    }

    override fun onFragAttach(context: Context) {
        if (context is OnboardingListener) {
            listener = context
        }
    }

    /**
     * Does nothing when no listener was attached or set.
     */
    private fun closeOnBoarding(): Unit? = listener?.onOnboardingClosed()

    protected fun setListener(listener: OnboardingListener?) {
        this.listener = listener
    }

    override fun getLogTag(): String {
        return "VouchersOnBoardingFragment"
    }
}
