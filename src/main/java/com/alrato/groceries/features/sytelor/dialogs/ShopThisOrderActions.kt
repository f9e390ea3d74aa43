/*
 * Defines the fixed set of buttons for a bottom-sheet alert. Each button is a parcelable singleton
 * that passes a button style and a string resource up to the clickable alert action base.
 */
package com.alrato.groceries.features.sytelor.dialogs

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these actions can cover every case without an else branch.
 */
sealed class ShopThisOrderActions(
    @StyleRes override val styleRes: Int,
    override val actionText: StringContent
): AlertAction.ClickableAlertAction(styleRes, actionText) {

    @Parcelize
    object AddItemsToTrolley: ShopThisOrderActions(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.yes_button))

    @Parcelize
    object ContinueShopping: ShopThisOrderActions(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.scottish_alcohol_cancel_button))

    @Parcelize
    object ChangeSlot: ShopThisOrderActions(R.style.AlratoButton_Transparent_LargeFont, StringContent.Resources(R.string.scottish_alcohol_cancel_button))
}
