/*
 * Maps vouchers to carousel items, optionally moving online-usage vouchers behind the others.
 */
package app.voucher.state

import kotlinx.collections.immutable.toPersistentList
import app.voucher.model.Voucher

fun List<Voucher>.buildCarousel(
    displayOnlineVouchersLast: Boolean,
): VoucherCarousel {
    val sortedVouchers =
        if (displayOnlineVouchersLast) sortVouchers() else this
    val items =
        sortedVouchers
            .map { it.toVoucherItem() }
            .toPersistentList()
    return VoucherCarousel(items)
}

private fun List<Voucher>?.sortVouchers(): List<Voucher> {
    val vouchersSafe = this ?: emptyList()
    // sortedBy is stable and false sorts before true, so non-online vouchers come first and keep
    // their order.
    return vouchersSafe.sortedBy { it.isOnlineUsage }
}
