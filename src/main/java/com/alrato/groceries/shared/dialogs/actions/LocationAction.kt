/*
 * Groups location-dialog buttons: ChangeSettings is a parcelable, dark, large-font clickable alert
 * action labelled with the change-settings string, while the enclosing sealed class defaults
 * styleRes to 0 and actionText to null.
 */
package com.alrato.groceries.shared.dialogs.actions

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class LocationAction {

	open val styleRes: Int get() = 0

	open val actionText: StringContent?
		get() = null

	@Parcelize
	object ChangeSettings : AlertAction.ClickableAlertAction(
		styleRes = R.style.AlratoButton_Dark_LargeFont,
		actionText = StringContent.Resources(
			R.string.search_address_location_change_settings_action
		)
	)
}
