/*
 * Pairs a title string resource with an optional illustration for the voucher wallet's empty
 * screens, and each case is a fixed singleton.
 */
package app.voucher.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources3.DrawableResources
import app.resources3.StringIds

sealed class EmptyState(
    @StringRes val title: Int,
    @StringRes private val description: Int? = null,
    @DrawableRes val image: Int?,
) {
    object NoOtherVouchers : EmptyState(
        title = StringIds.voucher_wallet_empty_state_no_other_vouchers_title,
        image = DrawableResources.vouchers_no_picks_empty_state,
    )

    /**
     * This case has no illustration, so its image is null.
     */
    object HasOtherVouchers : EmptyState(
        title = StringIds.voucher_wallet_empty_state_has_other_vouchers_title,
        image = null,
    )
}
