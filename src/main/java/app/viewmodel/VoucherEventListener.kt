/*
 * Callback contract for voucher selection changes and for store-instruction and terms views.
 */
package app.viewmodel

interface VoucherEventListener {
    fun onVoucherSelectionChanged(
        voucherId: String,
        category: String,
        lineNumber: String?,
        index: Int,
        isSponsored: Boolean,
        isSelected: Boolean
    )

    fun onStoreInstructionsViewed()

    fun onTermsViewed()
}
