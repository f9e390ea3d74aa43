package com.alrato.groceries.features.feedback.dialog

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize
import survey.FeedbackSurvey

/**
 * Buttons of the feedback request sheet. Each subtype fixes its own style and label.
 */
sealed class FeedbackRequestAction(
	override val styleRes: Int,
	override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

	/**
	 * Opens the feedback screen on the given survey.
	 */
	@Parcelize
	data class OpenFeedback(val survey: FeedbackSurvey) : FeedbackRequestAction(
		styleRes = R.style.AlratoButton_Dark_LargeFont,
		actionText = StringContent.Resources(R.string.feedback_bottom_sheet_action)
	)
}
