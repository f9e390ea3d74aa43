/*
 * Models the two buttons of the start-new-shop confirmation alert as parcelable clickable alert
 * actions. Cancel is a stateless transparent button. The dark confirmation button carries an
 * onboarding restore status, so whoever receives the click can read that status from the action
 * itself.
 */
package com.alrato.groceries.shared.dialogs.actions

import com.alrato.groceries.R
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class StartNewShopAction(
	override val styleRes: Int,
	override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

	/**
	 * A singleton, so every Cancel click gives the same instance and can be matched by identity.
	 */
	@Parcelize
	object Cancel : StartNewShopAction(
		styleRes = R.style.AlratoButton_Transparent_LargeFont,
		actionText = StringContent.Resources(R.string.cancel_button)
	)

	/**
	 * A 'start new shop' confirmation button, carrying the onboarding restore status.
	 */
	@Parcelize
	data class StartNewShopConfirmation(
		val restoreStatus: RestoreStatus.Onboarding,
	) : StartNewShopAction(
		styleRes = R.style.AlratoButton_Dark_LargeFont,
		actionText = StringContent.Resources(R.string.scan_pay_go_start_new_shop_confirmation)
	)
}
