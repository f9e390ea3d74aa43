/*
 * Defines bottom-sheet actions that pass their label resource to SheetAction; SignOut runs the
 * callback it was built with whenever the sheet reports its event.
 */
package app.account

import actionsheet.BottomSheetListener
import actionsheet.SheetAction
import androidx.annotation.StringRes
import com.alrato.groceries.R

sealed class DialogButton2(
    @StringRes label: Int
) : SheetAction(label) {

    data class SignOut(val onClick: () -> Unit) : DialogButton2(R.string.sign_out_confirmation_dialog_positive_button), BottomSheetListener {
        override fun onSheetEvent() {
            onClick()
        }
    }
}
