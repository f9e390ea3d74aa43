/*
 * Voucher details screen that navigates up on back and passes itself to inject once the base
 * attach step has run.
 */
package com.alrato.caldetia.features.voucherwallet.fragments

import android.content.Context
import androidx.navigation.fragment.findNavController
import voucherdetails.OrdersViewModel

class CaldeTiaVoucherDetailsFragment :
    VouchersBaseFragment(),
    OrdersViewModel {

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        inject(this)
    }
}
