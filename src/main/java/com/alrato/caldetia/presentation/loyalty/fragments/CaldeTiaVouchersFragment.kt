/*
 * Hosts a Compose voucher navigation host inside a loyalty fragment and serves as that host's
 * external navigator through HowToUseActions. A location view is tracked when the fragment is
 * created, and the compose view is filled once the view exists. The toolbar up click and dismiss
 * both pop the navigation stack, URLs open through a link command, and close navigates to the
 * terms and conditions screen.
 */
package com.alrato.caldetia.presentation.loyalty.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.common.ComposeFragmentBinding
import app.howtouse.HowToUseActions
import app.navigation4.ActivityLinkCommand
import resources.R
import app.voucher.VoucherTrackingViewModel
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import welbelor.presentation.WelbeLorNavHost as welbeLorNavHost

class CaldeTiaVouchersFragment : BaseLoyaltyFragment<ComposeFragmentBinding>(), HowToUseActions {

    private val viewModel: VoucherTrackingViewModel by viewModels()

    override fun setupBinding(): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(layoutInflater)

    override val logTag get() = "CaldeTiaVouchersFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onViewCreated, so it does not fire again when only the
        // view is rebuilt, for example on return from the back stack.
        viewModel.trackLocationView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            // The host receives this fragment as its navigator, so its dismiss, openUrl and close
            // calls land in the methods below.
            welbeLorNavHost(
                onToolbarUpClick = { navigateBack() },
                externalNavigator = this,
                trackPageHit = ::trackPageHit
            )
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Shares navigateBack with the toolbar up click, so both leave the screen the same way.
     */
    override fun dismiss() = navigateBack()

    override fun openUrl(url: String) {
        ActivityLinkCommand(requireContext(), url, logger).open()
    }

    /**
     * Passes the DEFAULT terms type and asks for the toolbar to be shown on the destination.
     */
    override fun close() =
        findNavController().navigate(
            R.id.spg_action_vouchers_to_terms_and_conditions,
            bundleOf(
                "terms_and_conditions_type" to TermsAndConditions.DEFAULT,
                "terms_and_conditions_show_toolbar" to true
            )
        )

    companion object
}
