/*
 * Configures the inherited feedback screen: fixes the survey to SCAN_PAY_GO, builds a user-agent
 * string from a navigation argument and the view model's current session id, and sends back
 * presses up the navigation stack.
 */
package com.alrato.caldetia.presentation.feedback.fragments

import androidx.navigation.fragment.findNavController
import app.datetime.TitleFormatter
import survey.FeedbackSurvey

class CaldeTiaFeedbackFragment : Hilt_CaldeTiaFeedbackFragment() {
    private val closeButtonVisible: Boolean = true
    private val feedbackType: FeedbackSurvey = FeedbackSurvey.SCAN_PAY_GO

    override val survey: FeedbackSurvey get() = feedbackType
    /**
     * requireNotNull throws when the FEEDBACK_FLOW_TAG argument is missing.
     */
    override fun getUserAgent(): String = TitleFormatter.format(
        requireContext(),
        requireNotNull(feedbackFlowTag),
        viewModel.sessionId.value
    )
    override val logTag: String
        get() = "CaldeTiaFeedbackFragment"

    /**
     * Read again from the arguments on each access.
     */
    private val feedbackFlowTag: String?
        get() = requireArguments().getString("FEEDBACK_FLOW_TAG")

    companion object

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    val isCloseButtonVisible: Boolean
        get() = closeButtonVisible
}
