/*
 * Suspending contract to record and read whether this banner was dismissed.
 */
package com.alrato.sdk.domain.core.session

internal interface UnlimitedVoucherSelectionBannerStatus {

    suspend fun setUnlimitedVoucherSelectionBannerDismissed()

    suspend fun wasUnlimitedVoucherSelectionBannerDismissed(): Boolean
}
