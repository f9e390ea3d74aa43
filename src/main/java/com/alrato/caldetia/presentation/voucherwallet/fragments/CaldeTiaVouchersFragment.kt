/*
 * Shows the voucher wallet Compose screen in CaldeTia mode inside a view-binding fragment. The
 * view model is told the screen was created, and then onViewCreated sets the Compose content with
 * the view model's vouchers state. The screen's callbacks are routed to the nav controller, to web
 * views for FAQs and the RalteZo card, and to a terms-and-conditions destination.
 */
package com.alrato.caldetia.presentation.voucherwallet.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentScanPayGoVouchersBinding
import resources.R
import transitions.TransitionAnimation
import viewmodels.ScanPayGoVouchersViewModel
import voucherwallet.VoucherWalletScreen
import webview.WebViewConfig
import webview.WebViewLauncher

@AndroidEntryPoint
class CaldeTiaVouchersFragment : BaseBindingFragment<FragmentScanPayGoVouchersBinding>() {
    private val viewModel: ScanPayGoVouchersViewModel by viewModels()

    override fun setupBinding() = FragmentScanPayGoVouchersBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, not onViewCreated, so it runs once per fragment instance rather than
        // again each time the view is rebuilt, for example on return from the back stack.
        viewModel.onScreenCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only back, FAQs, terms and card events are wired here; the voucher click, activation and
        // shop callbacks are passed as null.
        binding.composeView.setContent {
            VoucherWalletScreen(
                trackPageHit = ::trackPageHit,
                navigateBack = { navigateBack() },
                onVoucherClick = null,
                onVoucherActivated = null,
                navigateToFaqs = ::navigateToFaqs,
                openTermsAndConditions = ::openTermsAndConditions,
                openRalteZoCard = ::openRalteZoCard,
                onShopOnline = null,
                onShopInStore = null,
                viewModel = viewModel.vouchersState(),
                isCaldeTia = true
            )
        }
    }

    private fun navigateBack() {
        findNavController().a0()
    }

    private fun navigateToFaqs(url: String) {
        WebViewLauncher(requireContext(), url, logger).launch()
    }

    private fun openRalteZoCard() {
        val callingActivity = requireActivity()
        // Three string flags, one of them the vouchers Firebase screen value, go to WebViewConfig
        // to build the card page URL.
        val url = WebViewConfig().buildUrl(
            mapOf(
                "overridePendingTransition" to "true",
                "freeHotDrinkThemeEnabled" to "true",
                "firebaseScreen" to FirebaseScreen.Vouchers.value
            )
        )
        // Launched from the hosting activity with a slide-up entry animation and a no-change exit,
        // plus an extra that flags where the page was opened from.
        WebViewLauncher(
            url = url,
            transitionAnimation = TransitionAnimation(R.anim.slide_in_all_the_way_up, R.anim.no_change),
            extras = bundleOf(
                "navigate_from_source" to true
            ),
            logger = logger,
            callingActivity = callingActivity
        )
            .launch()
    }

    private fun openTermsAndConditions() {
        // The destination has to read its arguments under the same two keys that the companion
        // object defines.
        findNavController().navigate(
            resId = R.id.spg_action_voucher_wallet_to_terms_and_conditions,
            args = bundleOf(
                TERMS_AND_CONDITIONS_TYPE to TermsAndConditions.RALTEZO,
                TERMS_AND_CONDITIONS_SHOW_TOOLBAR to true
            )
        )
    }

    override fun getLogTag(): String = "CaldeTiaVouchersFragment"

    companion object {
        private const val TERMS_AND_CONDITIONS_TYPE = "terms_and_conditions_type"
        private const val TERMS_AND_CONDITIONS_SHOW_TOOLBAR = "terms_and_conditions_show_toolbar"
    }
}
