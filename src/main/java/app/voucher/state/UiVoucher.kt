/*
 * Holds the display-ready state of one voucher card, with dates already formatted as strings,
 * labels as string resource ids and button states precomputed. multipleBadges and isAutoApplied
 * are derived once at construction from badges and originalCategoryName.
 */
package app.voucher.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources3.R
import com.alrato.loyalty.shared.presentation.model.UiBadge
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo
import com.alrato.ui.buttons.AlratoButtonState
import kotlinx.collections.immutable.PersistentList

data class UiVoucher(
    val id: String,
    val title: String,
    val productInfo: UiVoucherProductInfo?,
    val lineNumber: String?,
    val description: String,
    val productPackageSize: String?,
    val imageUrl: String?,
    val placeholder: Int,
    val barcode: String?,
    val chunkedBarcode: String?,
    val promoCode: String,
    val expiryDate: String,
    val selectByDate: String,
    @StringRes val validityLabel: Int,
    val isEndDateToday: Boolean,
    @StringRes val selectButtonLabel: Int,
    val selectButtonState: AlratoButtonState,
    val defaultSelectButtonState: AlratoButtonState,
    val isSponsored: Boolean,
    val isSelected: Boolean,
    val isOnlineOnly: Boolean,
    val badges: PersistentList<UiBadge>,
    val supportedCategoryName: VoucherCategory,
    val originalCategoryName: String,
) {
    companion object {
        /**
         * Shared drawable used as the placeholder value for every card.
         */
        @DrawableRes
        val productPlaceholder: Int = R.drawable.product_placeholder
    }

    /**
     * True only for two or more badges. Because it is declared in the body, it is not part of
     * equals, hashCode or toString, but copy still recomputes it.
     */
    val multipleBadges: Boolean = badges.size > 1

    /** Milestone rewards go on the card without being picked (as Voucher.isMilestoneReward reads it). */
    val isAutoApplied: Boolean = originalCategoryName == "MILESTONE_REWARD"
}
