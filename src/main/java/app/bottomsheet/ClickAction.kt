/*
 * Wraps a lambda as a BottomSheetListener, invoking it on each sheet event.
 */
package app.bottomsheet

import actionsheet.BottomSheetListener

class ClickAction(private val onClick: () -> Unit): BottomSheetListener {
	override fun onSheetEvent() {
		onClick()
	}
}
