/*
 * Extends the base voucher analytics event with an item id and a sponsored flag. Its bundle holds
 * the voucher id, category and index from VoucherEvent, followed by these two extra keys.
 */
package app.voucher.event

import android.os.Bundle
import androidx.core.os.bundleOf
import app.linenumber.LineNumber2 as LineNumber
import app.voucher.state.CategoryText

class SponsoredVoucherEvent(
    voucherId: String,
    category: CategoryText,
    index: Int,
    private val itemId: LineNumber?,
    private val sponsored: String
) :
    VoucherEvent(voucherId, category, index) {

    /**
     * Builds on the parent bundle so the base keys stay present; item_id is added even when itemId
     * is null.
     */
    override fun toBundle(): Bundle =
        super.toBundle().apply {
            putAll(
                bundleOf(
                    ITEM_ID to itemId?.value,
                    SPONSORED to sponsored
                )
            )
        }

    companion object {
        private const val ITEM_ID = "item_id"
        private const val SPONSORED = "sponsored"
    }
}
