/*
 * Groups the alert button actions into two styled families. Primary actions get the dark
 * large-font button style and Ghost actions get the transparent one. Each concrete action takes
 * its style from the subclass it extends and supplies only its label resource. Every action is a
 * parcelable singleton, so a restored action is the same instance and can be matched by identity.
 */
package com.alrato.groceries.features.account.quanetix.bottomsheets

import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class QuaneTixAction(
    override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {
    /**
     * Fixes the style for its subclasses, so Ok, Save and Retry differ only in their string
     * resource.
     */
    sealed class Primary(content: StringContent) :
        QuaneTixAction(R.style.AlratoButton_Dark_LargeFont, content) {

        @Parcelize
        object Ok : Primary(StringContent.Resources(R.string.ok_button)), Parcelable

        @Parcelize
        object Save : Primary(StringContent.Resources(R.string.marketing_preferences_save_button)), Parcelable

        @Parcelize
        object Retry : Primary(StringContent.Resources(R.string.retry_button)), Parcelable
    }

    /**
     * Cancel and Discard always appear after a Primary action in the lists built by
     * QuaneTixAlerts.
     */
    sealed class Ghost(content: StringContent) :
        QuaneTixAction(R.style.AlratoButton_Transparent_LargeFont, content) {

        @Parcelize
        object Cancel : Ghost(StringContent.Resources(R.string.cancel_button)), Parcelable

        @Parcelize
        object Discard : Ghost(StringContent.Resources(R.string.marketing_preferences_discard_button)), Parcelable
    }
}
