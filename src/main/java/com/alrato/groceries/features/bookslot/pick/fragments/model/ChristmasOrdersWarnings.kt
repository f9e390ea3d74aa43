/*
 * Declares the buttons of a Christmas-orders alert bottom sheet; its only subtype is a parcelable
 * singleton that passes a fixed dark button style and string resource to ClickableAlertAction.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class ChristmasOrdersWarnings(
    buttonStyle: Int,
    actionText: StringContent
) : AlertAction.ClickableAlertAction(buttonStyle, actionText) {

    @Parcelize
    object OkUnderstood : ChristmasOrdersWarnings(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.ok_understood)
    )
}
