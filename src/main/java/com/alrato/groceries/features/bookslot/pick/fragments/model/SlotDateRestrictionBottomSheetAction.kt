/*
 * Declares the buttons of the slot date restriction bottom sheet; its only subtype is a parcelable
 * singleton handing a transparent button style and a view-trolley label resource to
 * ClickableAlertAction.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class SlotDateRestrictionBottomSheetAction(
    buttonStyle: Int,
    actionText: StringContent
) : AlertAction.ClickableAlertAction(buttonStyle, actionText) {

    @Parcelize
    object ViewTrolley : SlotDateRestrictionBottomSheetAction(
        R.style.AlratoButton_Transparent_LargeFont,
        StringContent.Resources(R.string.restricted_slots_bottom_sheet_button_view_trolley)
    )
}
