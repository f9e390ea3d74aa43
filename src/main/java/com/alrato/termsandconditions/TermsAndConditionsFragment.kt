package com.alrato.termsandconditions

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import bindingadapters.renderContent
import app.resources5.BaseWebFragment
import app.resources5.StringResources
import app.ui.DeviceUtils
import app.snackbar.messages.SnackbarContent
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.getViewLifecycleScope
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import viewstate.TermsAndConditionsViewState
import kotlinx.coroutines.launch
import termsAndConditions.TermsAndConditionsView
import termsAndConditions.TermsAndConditionsViewModel

open class TermsAndConditionsFragment() :
    BaseWebFragment<TermsAndConditionsView>() {

    override val viewModel: TermsAndConditionsView by viewModels<TermsAndConditionsViewModel>()

    private val shouldShowToolbar: Boolean get() =
        requireArguments().getBoolean(TERMS_AND_CONDITIONS_SHOW_TOOLBAR)

    override val screenName: FirebaseScreen.TermsAndConditions
        get() = FirebaseScreen.TermsAndConditions

    override val toolbarTitle: StringContent.Resources
        get() = StringContent.Resources(StringResources.terms_and_conditions_title)

    /**
     * View.NO_ID marks "not supplied", both when the key is missing and when -1 was passed, so the
     * base description is used then.
     */
    override val closeContentDescription: Int
        get() =
            requireArguments()
                .getInt(CLOSE_CONTENT_DESCRIPTION_EXTENSION, View.NO_ID)
                .takeIf { id -> id != View.NO_ID }
                ?: super.closeContentDescription

    override val logTag: String get() = "TermsAndConditionsFragment"

    override val isDarkModeEnabled: Boolean
        get() = requireArguments().getBoolean(IS_DARK_MODE_ENABLED)

    constructor(
        termsAndConditionsType: TermsAndConditions,
        showToolbar: Boolean,
        closeContentDescription: Int,
        isDarkModelEnabled: Boolean
    ) : this() {
        // The framework restores these arguments when it recreates the fragment through the no-arg
        // constructor, so every getter reads from here rather than from fields.
        arguments = bundleOf(
            TERMS_AND_CONDITIONS_TYPE to termsAndConditionsType,
            TERMS_AND_CONDITIONS_SHOW_TOOLBAR to showToolbar,
            CLOSE_CONTENT_DESCRIPTION_EXTENSION to closeContentDescription,
            IS_DARK_MODE_ENABLED to isDarkModelEnabled
        )
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        getViewLifecycleScope().launch {
            // Collection stops below STARTED and resumes on return, so the latest state is handled
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::handleState)
            }
        }
    }

    companion object {
        private const val TERMS_AND_CONDITIONS_TYPE = "terms_and_conditions_type"
        private const val TERMS_AND_CONDITIONS_SHOW_TOOLBAR = "terms_and_conditions_show_toolbar"
        private const val IS_DARK_MODE_ENABLED = "isDarkModeEnabled"
        private const val CLOSE_CONTENT_DESCRIPTION_EXTENSION = "close_content_description"
    }

    override fun updateToolbarVisibility(navigationIcon: Int?) {
        super.updateToolbarVisibility(navigationIcon)
        // This runs after super so the argument flag decides the final toolbar visibility.
        binding.customBrowserToolbar.visibility =
            if (shouldShowToolbar) View.VISIBLE
            else View.GONE
    }

    private fun handleState(state: TermsAndConditionsViewState) {
        when (state) {
            is TermsAndConditionsViewState.Fetched -> renderHtml(state.html)
            is TermsAndConditionsViewState.Error -> {
                showRequestFailedSnackbar()
            }
            is TermsAndConditionsViewState.Idle -> Unit
        }
    }

    private fun showRequestFailedSnackbar() {
        renderContent(
            SnackbarContent.Message(
                view = binding.root,
                content = StringContent.Resources(
                    resId = StringResources.snackbar_the_request_failed
                )
            )
        )
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        // This closes the screen only after the base class has handled the dialog action.
        if (action is AlertAction.Defaults.DismissAndCloseScreen) navigateBack()
    }

    override fun navigateBack() {
        // findNavController throws when this fragment has no NavController, and navigateUp returns
        // false when there is nothing to pop. runCatching folds both cases into false, so the base
        // behaviour runs instead.
        if (!runCatching { findNavController().navigateUp() }.getOrDefault(false)) {
            // Nothing to navigate up to, so fall back to the default behaviour
            super.navigateBack()
        }
    }

    /**
     * Every link is handed to openUrl, and true marks it as handled, so this WebView stays on the
     * terms page.
     */
    override fun handleUrlLoading(view: WebView, url: String): Boolean {
        openUrl(url)
        return true
    }

    /**
     * savedUrl is ignored. The content is requested again, sized for phone or wider screens.
     */
    override fun applyPageStyles(savedUrl: String?) {
        viewModel.loadTermsAndConditions(isMobileWidth = DeviceUtils.isPhone(requireContext()))
    }
}
