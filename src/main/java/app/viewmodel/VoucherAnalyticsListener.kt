/*
 * Turns voucher UI callbacks into analytics tracking calls. A selection change goes to the select
 * or deselect tracker depending on isSelected. Each such call sends a SponsoredVoucherEvent built
 * from the voucher id, category, list position, optional line number and sponsored flag.
 * Store-instruction and terms views call their own trackers with no payload, and the class keeps
 * no state between calls.
 */
package app.viewmodel

import app.linenumber.LineNumber2
import app.voucher.event.SponsoredLabel
import app.voucher.event.SponsoredVoucherEvent
import app.voucher.events.DeselectVoucherFromWalletEvent
import app.voucher.events.SelectVoucherFromWalletEvent
import app.voucher.events.ViewStoreInstructionsEvent
import app.voucher.events.ViewVoucherTermsConditionsEvent
import app.voucher.state.CategoryText

internal class VoucherAnalyticsListener(
    private val deselectVoucherEventTracker: DeselectVoucherFromWalletEvent,
    private val selectVoucherEventTracker: SelectVoucherFromWalletEvent,
    private val viewStoreInstructionsEventTracker: ViewStoreInstructionsEvent,
    private val viewTermsAndConditionsEventTracker: ViewVoucherTermsConditionsEvent
) : VoucherEventListener {
    /**
     * A null lineNumber leaves itemId null; otherwise it goes through LineNumber2.of. The
     * sponsored field takes the value of SponsoredLabel for the flag.
     */
    private fun trackDeselectVoucher(
        voucherId: String,
        category: String,
        lineNumber: String?,
        position: Int,
        isSponsored: Boolean
    ) = with(deselectVoucherEventTracker) {
        val event = SponsoredVoucherEvent(
            voucherId = voucherId,
            category = CategoryText(category),
            index = position,
            itemId = lineNumber?.let { LineNumber2.of(it) },
            sponsored = SponsoredLabel(isSponsored).value
        )
        this@with.track(event)
    }


    /**
     * Builds the same event field for field as trackDeselectVoucher but sends it to the select
     * tracker, so any change to the event shape must be made in both.
     */
    private fun trackSelectVoucher(
        voucherId: String,
        category: String,
        lineNumber: String?,
        position: Int,
        isSponsored: Boolean
    ) = with(selectVoucherEventTracker) {
        val event = SponsoredVoucherEvent(
            voucherId = voucherId,
            category = CategoryText(category),
            index = position,
            itemId = lineNumber?.let { LineNumber2.of(it) },
            sponsored = SponsoredLabel(isSponsored).value
        )
        this@with.track(event)
    }

    override fun onVoucherSelectionChanged(
        voucherId: String,
        category: String,
        lineNumber: String?,
        index: Int,
        isSponsored: Boolean,
        isSelected: Boolean
    ) {
        // isSelected is the new state: true records a selection, false a deselection, and index
        // becomes the event's index.
        if (isSelected) {
            trackSelectVoucher(voucherId, category, lineNumber, index, isSponsored)
        } else {
            trackDeselectVoucher(voucherId, category, lineNumber, index, isSponsored)
        }
    }

    /**
     * Both view callbacks take no arguments, so their tracked events carry no voucher details.
     */
    override fun onStoreInstructionsViewed() {
        viewStoreInstructionsEventTracker.track()
    }

    override fun onTermsViewed() {
        viewTermsAndConditionsEventTracker.track()
    }
}
