/*
 * Forwards voucher clicks from the voucher details carousel to the product click tracker, tagged
 * with the voucher-wallet finding method for the given screen.
 */
package com.alrato.groceries.features.voucherwallet.vouchers.activities.viewmodels

import androidx.lifecycle.ViewModel

import clicktracking.ProductClickEventTracker

import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.shared.analytics.models.FindingMethod

class VoucherDetailsCarouselActivityViewModel(private val productClickEventTracker: ProductClickEventTracker) : ViewModel() {

    fun trackVoucherClick(
            lineNumber: String,
            price: Float?,
            screenName: FirebaseScreen,
            promotionDescription: String?
    ) {
        // Passes a fixed position of 0 and leaves the last three tracker arguments null.
        productClickEventTracker.track(lineNumber, 0, screenName, FindingMethod.VoucherWallet.findingMethodFor(screenName), price, promotionDescription, null, null, null)
    }
}
