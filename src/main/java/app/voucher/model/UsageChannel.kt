/*
 * Lists where a voucher can be used, with one check per value.
 */
package app.voucher.model

enum class UsageChannel {
  INSTORE,
  MULTI,
  ONLINE;

  val isInStore get() = this == INSTORE

  /**
   * True for both INSTORE and MULTI, false for ONLINE.
   */
  val isInStoreOrMulti get() = isInStore || isMulti

  val isMulti get() = this == MULTI

  val isOnline get() = this == ONLINE
}
