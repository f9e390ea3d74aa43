/*
 * Declares a sealed set of clickable alert actions, each fixing a button style resource and label
 * text, with a single save action using the dark large-font style.
 */
package com.alrato.groceries.features.account.editdetails.fragments

import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class DiscardChangesBottomSheetAction(
    override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * As an object it holds no state to write, so the generated parcel code restores this same
     * singleton.
     */
    @Parcelize
    object SaveChanges : DiscardChangesBottomSheetAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.edit_details_unsaved_changes_save_changes)
    ), Parcelable
}
