package app.voucher2

/**
 * Refreshes vouchers.
 */
class VoucherRefresher {

  /**
   * Delegate that refreshes all vouchers.
   */
  lateinit var refreshAllVouchers: app.vouchers.VoucherRefresher

  /**
   * Refreshes all vouchers and returns the delegate's result.
   */
  suspend fun refreshVouchers(): Result<Unit> {
    // refreshAllVouchers must be assigned first; reading an unset lateinit property throws
    // UninitializedPropertyAccessException.
    return refreshAllVouchers.refreshAllVouchers()
  }

}
