/*
 * Models the buttons a sheet can show, each labelled by a string resource id. Fixed-label actions
 * are singleton objects. Variants that run code also implement BottomSheetListener, and their
 * onSheetEvent simply invokes the stored lambda.
 */
package actionsheet

import androidx.annotation.StringRes
import app.resources7.StringIds

abstract class SheetAction(@StringRes val label: Int) {

    /**
     * Custom forwards labelRes as the base label. As a data class, two instances are equal only
     * when the label matches and the lambda is the same function object.
     */
    data class Custom(
        @StringRes private val labelRes: Int,
        private val onClickAction: () -> Unit
    ) : SheetAction(labelRes), BottomSheetListener {
        override fun onSheetEvent() = onClickAction.invoke()
    }

    companion object {

        object OkAction : SheetAction(StringIds.ok_button)
        object CloseAction : SheetAction(StringIds.action_close)
        object CancelAction : SheetAction(StringIds.action_cancel)
        object DismissAction : SheetAction(StringIds.action_dismiss)

        /**
         * Continue and OpenSettings fix their label and differ from Custom only in that.
         */
        data class Continue(
            private val onClickAction: () -> Unit
        ) : SheetAction(StringIds.action_continue), BottomSheetListener {
            override fun onSheetEvent() = onClickAction.invoke()
        }
        data class OpenSettings(
            private val onClickAction: () -> Unit
        ) : SheetAction(StringIds.action_open_settings), BottomSheetListener {
            override fun onSheetEvent() = onClickAction.invoke()
        }
    }
}
