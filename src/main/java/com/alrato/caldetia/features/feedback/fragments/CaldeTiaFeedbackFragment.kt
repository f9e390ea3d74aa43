/*
 * Shows a feedback web page in a WebView and records when the user submits it. The fragment
 * registers itself as the page's FeedbackForm object; after each page load, injected script makes
 * the first 'btn submit' element call onSubmit, which passes the submission to the view model on
 * the UI thread. The page path comes from the required FEEDBACK_FLOW_TAG argument.
 */
package com.alrato.caldetia.features.feedback.fragments

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.features.feedback.viewmodels.CaldeTiaFeedbackViewModel
import feedbackurl.FeedbackUrlPathBuilder

class CaldeTiaFeedbackFragment : BaseWebFragment() {

    companion object

    private val viewModel: CaldeTiaFeedbackViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWebView().addJavascriptInterface(this, "FeedbackForm")
    }

    override fun onPageFinished(url: String) {
        // The hook is re-injected on every finished load, because each new page has its own
        // buttons.
        hookSubmitButton()
        super.onPageFinished(url)
    }

    // Makes the page's submit button call onSubmit through the FeedbackForm bridge
    private fun hookSubmitButton() {
        getWebView().loadUrl("javascript:(function() {var buttons = document.getElementsByClassName('btn submit');if (buttons.length > 0) { buttons[0].onclick = function() { FeedbackForm.onSubmit() }; };})()")
    }

    private fun getFeedbackFlowTag(): String? = requireArguments().getString("FEEDBACK_FLOW_TAG")

    /**
     * Throws if the fragment has no arguments or the tag is missing.
     */
    override fun buildFeedbackUrl(): String =
        FeedbackUrlPathBuilder.getPath(requireContext(), requireNotNull(getFeedbackFlowTag()))

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    @JavascriptInterface
    fun onSubmit() = requireActivity().runOnUiThread { viewModel.recordFeedbackProvided() }
}
