/*
 * A voucher's selection state; DEFAULT counts as neither selected nor deselected.
 */
package app.voucher.model

enum class VoucherChoiceState {
  LOADED,
  UNLOADED,
  DEFAULT;

  fun isDeselected() = this == UNLOADED

  fun isSelected() = this == LOADED
}
