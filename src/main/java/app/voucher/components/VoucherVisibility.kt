package app.voucher.components

/**
 * Determines if a voucher is a fully visible voucher based on the list of fully visible vouchers.
 * @param fullyVisibleVouchers The list of indices that are fully visible vouchers
 * @param index The voucher index to check
 * @return True if the voucher is a fully visible voucher
 */
fun isVoucherFullyVisible(fullyVisibleVouchers: List<Int>, index: Int): Boolean {
    // Linear scan over the list; an empty list always gives false, and duplicate indices do not
    // change the result.
    return fullyVisibleVouchers.contains(index)
}
