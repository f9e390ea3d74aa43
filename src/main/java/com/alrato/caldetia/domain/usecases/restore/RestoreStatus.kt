/*
 * Models where a restored session resumes: onboarding, or an active shop that is ongoing, waiting
 * for payment or flagged for rescan.
 */
package com.alrato.caldetia.domain.usecases.restore

import android.os.Parcelable
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.sdk.services.branch.model.Branch
import kotlinx.parcelize.Parcelize

sealed class RestoreStatus: Parcelable {
    /**
     * Both fields default to null, so Onboarding() is valid with no arguments.
     */
    @Parcelize
    data class Onboarding(
        val branchOfInterest: Branch? = null,
        val locationMethod: LocationMethod? = null
    ) : RestoreStatus()

    /**
     * Every active-shop state carries a branch name; only OngoingShop also keeps the branch of
     * interest and location method.
     */
    sealed class ActiveShop(): RestoreStatus() {
        @Parcelize
        data class OngoingShop(
            override val branchName: String,
            val branchOfInterest: Branch?,
            val locationMethod: LocationMethod?,
        ) : ActiveShop()

        @Parcelize
        data class WaitingForPayment(
            override val branchName: String
        ) : ActiveShop()

        @Parcelize
        data class FlaggedForRescan(override val branchName: String) : ActiveShop()

        abstract val branchName: String
    }
}
