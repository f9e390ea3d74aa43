/*
 * Loads the user's membership from the repository and turns it into a MembershipState for the
 * voucher screen. It also sends product clicks to the click tracker, with the voucher-wallet
 * finding method worked out from the screen.
 */
package com.alrato.groceries.features.voucherwallet.vouchers.activities.viewmodels

import androidx.lifecycle.ViewModel

import clicktracking.ProductClickEventTracker

import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.shared.analytics.models.FindingMethod

import results.Result2

import vouchers.MembershipState

import membership.MembershipRepository

import membershipmodels.Membership

class VouchersActivityViewModel(
        private val getMembership: MembershipRepository,
        private val productClickEventTracker: ProductClickEventTracker
) : ViewModel() {

    /**
     * A true isMember maps to Member and a false one to NonMember. No other state comes out of a
     * successful load.
     */
    private fun Membership.toMembershipState() =
            if (this.isMember) MembershipState.Member else MembershipState.NonMember

    suspend fun loadMembershipState(): MembershipState {
        // A Failure's value is carried into Error, so the caller gets the failure's payload rather
        // than a fallback state.
        return when (val result = getMembership.getMembership()) {
            is Result2.Success -> result.value.toMembershipState()
            is Result2.Failure -> MembershipState.Error(result.value)
        }
    }

    fun trackProductClick(
            lineNumber: String,
            price: Float?,
            index: Int,
            screenName: FirebaseScreen,
            promotionDescription: String?,
            sponsorshipId: String?
    ) {
        // The finding method is chosen per screen, so the same click gets different attribution on
        // different screens.
        productClickEventTracker.track(lineNumber, index, screenName, FindingMethod.VoucherWallet.findingMethodFor(screenName), price, promotionDescription, null, null, null)
    }

}
