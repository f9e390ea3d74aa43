/*
 * Item labelled for checkout that runs its callback on a sheet event; it extends Labeled rather
 * than SheetAction.
 */
package app.activity

import actionsheet.BottomSheetListener
import actionsheet.Labeled
import app.resources6.StringResources

class CheckoutAction(private val onClick: () -> Unit) : Labeled(StringResources.spg_checkout_action), BottomSheetListener {

  override fun onSheetEvent() {
    onClick()
  }
}
