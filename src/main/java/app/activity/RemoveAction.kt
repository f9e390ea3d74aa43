/*
 * Sheet action labelled to remove; every call to onSheetEvent runs the callback it was given.
 */
package app.activity

import actionsheet.BottomSheetListener
import actionsheet.SheetAction
import app.resources6.StringResources

class RemoveAction(private val onClick: () -> Unit) : SheetAction(StringResources.spg_remove), BottomSheetListener {

  override fun onSheetEvent() {
    onClick()
  }
}
