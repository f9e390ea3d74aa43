/*
 * Shows a feedback survey in a web view screen whose setup lives in the base fragment. The survey
 * is passed in through the fragment arguments and read lazily on first use. It gives the URL to
 * load on start and the URL whose cookies are cleared when the view is destroyed. Link taps stay
 * inside the same view, and closing acts like a back press.
 */
package com.alrato.feedback.fragment

import android.os.Build
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.utils.StringContent
import app.datetime.TitleFormatter
import app.session.SessionSettings
import app.resources11.StringResources
import survey.FeedbackSurvey
import com.alrato.feedback.fragment.HiltFeedbackFragment as BaseWebFragment

/**
 * A {@link BaseWebFragment} for feedback
 */
public open class FeedbackFragment : BaseWebFragment<SessionSettings> {
    override val viewModel: SessionSettings by viewModels()

    /**
     * This requires a survey under ARG_SURVEY. If it is missing, the `!!` throws
     * NullPointerException on first access. From API 33 the type-checked getSerializable overload
     * is used; older APIs fall back to the deprecated call with a safe cast.
     */
    protected open val survey: FeedbackSurvey by lazy {
        val bundle = requireArguments()
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(ARG_SURVEY, FeedbackSurvey::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ARG_SURVEY) as? FeedbackSurvey
        }
        serializable!!
    }

    /**
     * The user agent is built from the context and the current session id value.
     */
    override fun getUserAgent(): String =
        TitleFormatter.format(requireContext(), viewModel.sessionId.value)

    /**
     * The framework calls this no-argument form when it recreates the fragment, and the survey is
     * then read from the restored arguments.
     */
    public constructor() {
    }

    public constructor(survey: FeedbackSurvey) : this() {
        arguments = bundleOf(ARG_SURVEY to survey)
    }

    override val screenName: FirebaseScreen.Feedback
        get() = FirebaseScreen.Feedback

    override val logTag: String
        get() = TAG

    /**
     * The saved URL is ignored, so each load starts again at the survey URL.
     */
    override fun loadSavedUrl(savedUrl: String?) {
        loadUrlInView(survey.getUrl())
    }

    override fun closeScreen() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Returning true stops the WebView from handling the URL itself, so every link opens in this
     * same view.
     */
    override fun overrideUrlLoading(view: WebView, url: String): Boolean {
        loadUrlInView(url, view)
        return true
    }

    override fun getEmptyStringContent(): StringContent {
        return StringContent.Resources(StringResources.feedback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cookieJar.clearCookies(survey.getUrl())
    }

    public companion object {
        private val TAG: String get() = "FeedbackFragment"

        private const val ARG_SURVEY = "survey"
    }
}
