/*
 * Describes which shop state to restore, chosen from a shop's status. Cases other than Onboarding
 * pass their branch name to the base branchName, which stays null for Onboarding.
 */
package com.alrato.caldetia.usecases.restore

import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.CaldeTiaShop
import kotlinx.parcelize.Parcelize
import shopstatus.ScanPayGoShopStatus

sealed class RestoreStatus(val branchName: String? = null) : Parcelable {

    @Parcelize
    object Onboarding : RestoreStatus()

    @Parcelize
    data class OngoingShop(val spgBranchName: String) : RestoreStatus(spgBranchName)

    @Parcelize
    data class WaitingForPayment(val spgBranchName: String) : RestoreStatus(spgBranchName)

    @Parcelize
    data class FlaggedForRescan(val spgBranchName: String) : RestoreStatus(spgBranchName)

    val isNotOnboarding: Boolean get() = when (this) {
        Onboarding -> false
        is WaitingForPayment, is FlaggedForRescan, is OngoingShop -> true
    }

    companion object {
        /**
         * SCANNING, PAYING and PENDING_RESCAN map to their matching cases. Any other status gives
         * Onboarding and discards branchName.
         */
        fun fromShop(caldeTiaShop: CaldeTiaShop, branchName: String): RestoreStatus = when (caldeTiaShop.shopStatus) {
            ScanPayGoShopStatus.SCANNING -> OngoingShop(branchName)
            ScanPayGoShopStatus.PAYING -> WaitingForPayment(branchName)
            ScanPayGoShopStatus.PENDING_RESCAN -> FlaggedForRescan(branchName)
            else -> Onboarding
        }
    }
}
