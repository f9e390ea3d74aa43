/*
 * Defines the bottom sheet buttons for the in-store flow: each subclass gives the SheetAction base
 * a fixed string resource as its label and, as a BottomSheetListener, hands onSheetEvent straight
 * to the lambda it was built with.
 */
package app.caldetia.instore

import actionsheet.BottomSheetListener
import actionsheet.SheetAction
import androidx.annotation.StringRes
import com.alrato.groceries.R

internal sealed class CaldeTiaButton(@StringRes labelRes: Int) : SheetAction(labelRes) {
    data class LoadActiveShop(val onClick: () -> Unit) : CaldeTiaButton(
        R.string.scan_pay_go_active_shop_continue_shop
    ), BottomSheetListener {
        override fun onSheetEvent() = onClick()
    }

    data class StartNewShop(val onClick: () -> Unit) : CaldeTiaButton(
        R.string.scan_pay_go_active_shop_start_new_shop
    ), BottomSheetListener {
        override fun onSheetEvent() = onClick()
    }

    /**
     * Uses the generic close string as its label, unlike the two shop buttons.
     */
    data class AccountLocked(val onClick: () -> Unit) : CaldeTiaButton(R.string.close),
        BottomSheetListener {
        override fun onSheetEvent() = onClick()
    }
}
