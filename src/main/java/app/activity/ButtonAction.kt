/*
 * Sheet action labelled OK unless another text is given; a sheet event runs the callback, which
 * does nothing by default.
 */
package app.activity

import actionsheet.BottomSheetListener
import actionsheet.SheetAction
import app.resources6.StringResources

class ButtonAction(text: Int = StringResources.ok_button, private val onClick: () -> Unit = {}) : SheetAction(text), BottomSheetListener {

  override fun onSheetEvent() {
    onClick()
  }
}
