/*
 * Sealed set of actions for a checkout-in-progress alert with one member, DismissDialog. It is a
 * dark-styled OK button made Parcelable by @Parcelize.
 */
package com.alrato.groceries.shared.dialogs.actions

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class CheckoutInProgressAction(@StyleRes override val styleRes: Int, override val actionText: StringContent) : AlertAction.ClickableAlertAction(styleRes, actionText) {
    @Parcelize
    object DismissDialog : CheckoutInProgressAction(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.ok_button))
}
