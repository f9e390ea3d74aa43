/*
 * Hosts the voucher wallet in this flow and routes each wallet action to a navigation destination.
 * On attach, fixed flags are written into the arguments, and on create the view model's
 * trackVoucherLocation is called. Back, onboarding, details and refresh each navigate with the
 * fragment's nav controller. Choosing a voucher opens a confirmation alert whose result comes back
 * under the given dialog tag.
 */
package com.alrato.caldetia.features.voucherwallet.fragments

import alertsheet.alert
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.features.voucherwallet.viewmodels.CaldeTiaVouchersViewModel
import com.alrato.termsandconditions.model.TermsAndConditionsType
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher
import com.alrato.voucherwallet.vouchercarousel.model.VoucherDetailsParameters
import com.alrato.voucherwallet.vouchers.dialog.ChooseAvailableVoucherAlertAction
import com.alrato.voucherwallet.vouchers.fragment.VouchersFragment
import caldetia.R
import vouchernavigation.OffersViewModel2

class CaldeTiaVouchersFragment : VouchersFragment(), OffersViewModel2 {

    /**
     * Created lazily and scoped to this fragment, so the first access in onCreate creates it.
     */
    private val viewModel: CaldeTiaVouchersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, including recreation after a configuration change, since nothing
        // guards it.
        viewModel.trackVoucherLocation()
    }

    override fun onFragAttach(context: Context) {
        // The three flags are merged into the arguments passed in, so those (the voucher location
        // tag among them) are kept, and these three flags always take these values.
        super.onFragAttach(context)

        // Override default arguments
        arguments = (arguments ?: Bundle()).apply {
            putBoolean("SHOW_MY_ALRATO_CARD_BUTTON", false)
            putBoolean("SHOW_HOW_TO_USE_ONLINE", false)
            putBoolean("IS_CARD_SCANNED", true)
        }

        inject(this)
    }

    override fun handleBackPressed() {
        findNavController().navigateUp()
    }

    override fun showVouchersOnboarding() {
        findNavController().navigate(
            R.id.spg_action_voucher_wallet_to_vouchers_onboarding,
        )
    }

    /**
     * The details destination receives both values wrapped in one VoucherDetailsParameters under
     * the VOUCHER_DETAILS_PARAMETERS key.
     */
    override fun showVoucherDetails(voucherId: String, isUsingCachedVouchers: Boolean, activityResultLauncher: ActivityResultLauncher<Intent>) {
        findNavController().navigate(
            R.id.spg_action_voucher_wallet_to_voucher_details_fragment,
            bundleOf(
                "VOUCHER_DETAILS_PARAMETERS" to VoucherDetailsParameters(voucherId, isUsingCachedVouchers),
            ),
        )
    }

    /**
     * Refreshing here navigates to the RalteZo terms and conditions screen with its toolbar
     * shown.
     */
    override fun refreshVouchers() {
        findNavController().navigate(
            R.id.spg_action_voucher_wallet_to_terms_and_conditions,
            bundleOf(
                "terms_and_conditions_type" to TermsAndConditionsType.RalteZo,
                "terms_and_conditions_show_toolbar" to true,
            ),
        )
    }

    override fun showChooseVoucherConfirmation(voucher: UiAvailableVoucher, childFragmentManager: FragmentManager, dialogTag: String) {
        // The alert is shown in the given child fragment manager, and dialogTag serves as the
        // fragment result key, so the caller listens under that same tag for the Confirm or
        // Dismiss choice.
        alert(
            fragmentManager = childFragmentManager,
            alertConfig = AlertConfig(
                title = StringContent.Resources(R.string.choose_available_voucher_confirmation_title),
                message = StringContent.Resources(
                    R.string.choose_available_voucher_confirmation_message,
                    listOf(voucher.description),
                ),
                actions = listOf(
                    ChooseAvailableVoucherAlertAction.Confirm(voucher),
                    AlertAction.Defaults.Dismiss(R.string.choose_available_voucher_confirmation_button_cancel),
                ),
            ),
            fragmentResultKey = dialogTag,
        )
    }
}
