/*
 * Immutable screen state whose derived summary and placeholder sit outside the constructor, so
 * equality ignores them.
 */
package voucherdetails

import app.voucher.state.UiVoucher as VoucherItem

data class VoucherDetailsViewState(
    val title: String = "",
    val description: String = "",
    val image: String? = null,
) {
    val summary = buildString {
        append(title)
        append(" ")
        append(description)
    }

    val version = VoucherItem.productPlaceholder
}
