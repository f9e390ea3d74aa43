/*
 * Declares the two buttons of the slot-limit-reached alert: a dark confirm button and a
 * transparent view-orders button. Each is a parcelable singleton that hands its style and label
 * resource to ClickableAlertAction, and because the class is sealed, a when over these actions can
 * be exhaustive.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class SlotLimitReachedErrorAction(
    buttonStyle: Int,
    actionText: StringContent
) : AlertAction.ClickableAlertAction(buttonStyle, actionText) {

    @Parcelize
    object OKUnderstood : SlotLimitReachedErrorAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.max_allowed_slots_dialog_button_ok)
    )

    @Parcelize
    object ViewMyOrders : SlotLimitReachedErrorAction(
        R.style.AlratoButton_Transparent_LargeFont,
        StringContent.Resources(R.string.max_allowed_slots_dialog_button_view_orders)
    )
}
