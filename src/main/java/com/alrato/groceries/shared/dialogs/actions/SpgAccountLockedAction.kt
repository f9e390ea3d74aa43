/*
 * Provides the single close button for the account-locked alert: a parcelable, dark, large-font
 * clickable action labelled from a string resource.
 */
package com.alrato.groceries.shared.dialogs.actions

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

@Parcelize
object SpgAccountLockedAction : AlertAction.ClickableAlertAction(
	styleRes = R.style.AlratoButton_Dark_LargeFont,
	actionText = StringContent.Resources(R.string.account_locked_close_action)
)
