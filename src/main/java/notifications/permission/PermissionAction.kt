/*
 * Actions offered in a bottom sheet for the permission flow, each with a string label. Each one
 * runs the callback it holds when the sheet reports an event.
 */
package notifications.permission

import actionsheet.BottomSheetListener
import actionsheet.SheetAction

import com.alrato.groceries.R

sealed class PermissionAction(labelRes: Int) : SheetAction(labelRes) {
    /**
     * As a data class it compares by its callback, so two instances are equal only when they hold
     * the same lambda.
     */
    data class OpenSettings(private val onClick: () -> Unit): PermissionAction(R.string.action_open_settings), BottomSheetListener {
        override fun onSheetEvent() {
            onClick()
        }
    }
    data class Cancel(private val onClick: () -> Unit): PermissionAction(R.string.action_cancel), BottomSheetListener {
        override fun onSheetEvent() {
            onClick()
        }
    }
}
