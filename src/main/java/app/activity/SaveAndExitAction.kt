/*
 * Sheet action labelled to save and exit; every call to onSheetEvent runs the callback it was
 * given.
 */
package app.activity

import actionsheet.BottomSheetListener
import actionsheet.SheetAction
import app.resources6.StringResources

class SaveAndExitAction(private val onClick: () -> Unit) : SheetAction(StringResources.spg_save_and_exit_spg), BottomSheetListener {

  override fun onSheetEvent() {
    onClick()
  }
}
