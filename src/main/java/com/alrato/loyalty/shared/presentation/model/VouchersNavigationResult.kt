/*
 * Carries two optional flags back to a vouchers screen after navigation and turns them into
 * callbacks. create returns null when both flags are null, so it never builds a result that
 * carries nothing. handleNavigationResult calls the offline callback only when the stored offline
 * flag is set and differs from the current screen's. It then calls the sync callback only when
 * sync is true. writeToParcel and the creator share one layout: for each flag, a presence int and
 * then, if present, a value int.
 */
package com.alrato.loyalty.shared.presentation.model

import android.os.Parcel
import android.os.Parcelable

class VouchersNavigationResult private constructor(
    private val previousScreenWasOffline: Boolean?,
    private val shouldSyncVouchers: Boolean?
) : Parcelable {

    companion object NavigationResultFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<VouchersNavigationResult> = NavigationResultCreator()

        fun create(
            previousScreenWasOffline: Boolean?,
            shouldSyncVouchers: Boolean?
        ) =
            if (previousScreenWasOffline == null && shouldSyncVouchers == null)
                null
            else
                VouchersNavigationResult(previousScreenWasOffline, shouldSyncVouchers)
    }

    fun handleNavigationResult(
        isCurrentScreenOffline: Boolean,
        onChangedOfflineStatus: (previousScreenWasOffline: Boolean) -> Unit,
        onShouldSyncVouchers: () -> Unit
    ) {
        if (isOfflineStatusChanged(isCurrentScreenOffline)) {
            // The !! cannot throw here, because isOfflineStatusChanged has already required a
            // non-null value.
            onChangedOfflineStatus.invoke(previousScreenWasOffline!!)
        }

        if (shouldSyncVouchers == true) {
            onShouldSyncVouchers.invoke()
        }
    }

    private fun isOfflineStatusChanged(isCurrentScreenOffline: Boolean) =
        previousScreenWasOffline != null && previousScreenWasOffline != isCurrentScreenOffline

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (previousScreenWasOffline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (previousScreenWasOffline) 1 else 0)
        }
        if (shouldSyncVouchers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (shouldSyncVouchers) 1 else 0)
        }
    }

    class NavigationResultCreator : Parcelable.Creator<VouchersNavigationResult> {

        override fun createFromParcel(parcel: Parcel): VouchersNavigationResult {
            // Argument order must match the write order. For example, null offline with true sync
            // is written as 0, 1, 1 and read back in that order.
            return VouchersNavigationResult(
                previousScreenWasOffline = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                shouldSyncVouchers = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VouchersNavigationResult?>(size)
    }
}
