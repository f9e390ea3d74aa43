/*
 * Builds an analytics parameter bundle for a voucher from its id, category display text and list
 * index; SponsoredVoucherEvent subclasses it to add extra keys.
 */
package app.voucher.event

import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf
import app.voucher.state.CategoryText

open class VoucherEvent(
    private val voucherId: String,
    private val category: CategoryText,
    private val index: Int,
) : EventParams {

    override fun toBundle(): Bundle =
        bundleOf(
            VOUCHER_ID to voucherId,
            VOUCHER_CATEGORY to category.toDisplayText(),
            INDEX to index,
        )
}

/**
 * Private to this file, so VoucherImpressionEvent declares its own copies of these key strings.
 */
private const val VOUCHER_ID = "voucher_id"
private const val VOUCHER_CATEGORY = "voucher_category"
private const val INDEX = "index"
