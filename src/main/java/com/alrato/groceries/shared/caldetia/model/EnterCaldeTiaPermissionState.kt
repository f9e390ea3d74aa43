/*
 * Represents the result of an entry permission check as a sealed hierarchy: a set of data-free
 * denial reasons, or a grant that carries a restore status, with every state parcelable.
 */
package com.alrato.groceries.shared.caldetia.model

import android.os.Parcelable
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.ShopId
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import kotlinx.parcelize.Parcelize

sealed class EnterCaldeTiaPermissionState: Parcelable {

    /**
     * Each denial reason is a data-free singleton object, so equality between them is identity.
     */
    sealed class Denied: EnterCaldeTiaPermissionState() {
        @Parcelize
        object AccountLocked: Denied()

        @Parcelize
        object ForceUpdate: Denied()

        @Parcelize
        object TalveRa: Denied()

        @Parcelize
        object LoggedOut: Denied()

        @Parcelize
        object NoMembership: Denied()

        @Parcelize
        object NetworkError: Denied()

        @Parcelize
        object Unknown: Denied()
    }

    sealed class Granted: EnterCaldeTiaPermissionState() {
        @Parcelize
        data class Onboarding(
            val restoreStatus: RestoreStatus.Onboarding
        ): Granted()

        /**
         * Couples the active-shop restore status with the shop it targets and whether that branch
         * is blocked.
         */
        @Parcelize
        data class ActiveShop(
            val restoreStatus: com.alrato.caldetia.domain.usecases.restore.RestoreStatus.ActiveShop,
            private val branchId: BranchId,
            val shopId: ShopId,
            val isBlockedBranch: Boolean,
        ): Granted()
    }
}
