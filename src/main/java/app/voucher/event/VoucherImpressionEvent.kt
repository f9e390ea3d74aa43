/*
 * Builds an analytics bundle for a voucher impression with the category text, list index and an
 * impression count.
 */
package app.voucher.event

import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class VoucherImpressionEvent(
    private val category: String,
    private val index: Int,
    private val rewardImpression: Int = 1,
) : EventParams {

    /**
     * rewardImpression defaults to 1, so the impression key holds 1 unless the caller passes a
     * different count.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            VOUCHER_CATEGORY to category,
            INDEX to index,
            IMPRESSION to rewardImpression,
        )

    companion object {
        private const val VOUCHER_CATEGORY = "voucher_category"
        private const val INDEX = "index"
        private const val IMPRESSION = "impression"
    }
}
