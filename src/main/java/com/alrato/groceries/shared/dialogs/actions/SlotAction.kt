/*
 * Defines the buttons of an invalid-slot alert as parcelable clickable alert actions. ChangeSlot
 * is one fixed transparent button, and ShopGroceries is dark by default but can take another style
 * per instance.
 */
package com.alrato.groceries.shared.dialogs.actions

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class SlotAction(
	override val styleRes: Int,
	override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

	@Parcelize
	object ChangeSlot : SlotAction(
		styleRes = R.style.AlratoButton_Transparent_LargeFont,
		actionText = StringContent.Resources(R.string.slot_type_invalid_change_slot_text)
	)

	/**
	 * As a data class, two ShopGroceries instances with the same styleRes are equal; only the
	 * style can vary, and the label text is always the same.
	 */
	@Parcelize
	data class ShopGroceries(override val styleRes: Int = R.style.AlratoButton_Dark_LargeFont) : SlotAction(
		styleRes = styleRes,
		actionText = StringContent.Resources(R.string.slot_type_invalid_shop_groceries_text)
	)
}
