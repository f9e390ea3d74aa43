/*
 * Voucher onboarding screen that navigates up on back and passes itself to inject once the base
 * attach step has run.
 */
package com.alrato.caldetia.features.voucherwallet.fragments

import android.content.Context
import androidx.navigation.fragment.findNavController
import voucheronboarding.OnboardingListener

class CaldeTiaVouchersOnboardingFragment : VouchersOnboardingBaseFragment(), OnboardingListener {

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        inject(this)
    }
}
