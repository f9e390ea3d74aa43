/*
 * A screen that shows terms and conditions, configured only through its arguments bundle, which
 * the secondary constructor fills and the property getters read back. Once the view is set up, it
 * collects the view model's state while the view is at least STARTED. Fetched HTML goes to
 * loadHtml, and a Loading state shows a request-failed snackbar. Restoring the page ignores any
 * saved URL and asks the view model to load again. Tapped links are handed to openInBrowser
 * instead of loading in the page.
 */
package com.alrato.termsandconditions

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.bindingadapters.showSnackbar
import app.resources5.StringResources
import app.ui.DeviceUtils
import app.snackbar.messages.SnackbarContent
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.getViewLifecycleScope
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import fetchstate.FetchState as TermsAndConditionsViewState
import kotlinx.coroutines.launch
import termsAndConditions.TermsAndConditionsView
import termsAndConditions.TermsAndConditionsViewModel

/**
 * The public no-argument constructor lets the framework recreate the fragment, so all settings
 * live in the arguments bundle rather than in fields.
 */
open class TermsAndConditionsFragment() :
    HiltTermsAndConditionsFragment<TermsAndConditionsView>() {

    override val viewModel: TermsAndConditionsView by viewModels<TermsAndConditionsViewModel>()

    /**
     * requireArguments throws if no bundle was set, and a missing key reads as false.
     */
    private val shouldShowToolbar: Boolean get() =
        requireArguments().getBoolean(TERMS_AND_CONDITIONS_SHOW_TOOLBAR)

    override val screenName: FirebaseScreen.TermsAndConditions
        get() = FirebaseScreen.TermsAndConditions

    override fun getEmptyStringContent(): StringContent =
        StringContent.Resources(StringResources.terms_and_conditions_title)

    /**
     * A stored id of View.NO_ID (-1), or a missing key, falls through to the base description; any
     * other stored value is returned as is.
     */
    override fun getToolbarContentDescription(): Int =
            requireArguments()
                .getInt(CLOSE_CONTENT_DESCRIPTION_EXTENSION, View.NO_ID)
                .takeIf { id -> id != View.NO_ID }
                ?: super.getToolbarContentDescription()

    override val logTag: String get() = "TermsAndConditionsFragment"

    /**
     * A missing key reads as false.
     */
    override val isStatusBarDark: Boolean
        get() = requireArguments().getBoolean(IS_DARK_MODE_ENABLED)

    constructor(
        termsAndConditionsType: TermsAndConditions,
        showToolbar: Boolean,
        closeContentDescription: Int,
        isDarkModelEnabled: Boolean
    ) : this() {
        arguments = bundleOf(
            TERMS_AND_CONDITIONS_TYPE to termsAndConditionsType,
            TERMS_AND_CONDITIONS_SHOW_TOOLBAR to showToolbar,
            CLOSE_CONTENT_DESCRIPTION_EXTENSION to closeContentDescription,
            IS_DARK_MODE_ENABLED to isDarkModelEnabled
        )
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it when the view returns, so the state is collected again after each restart.
        getViewLifecycleScope().launch {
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

    override fun setupToolbar(navigationIcon: Int?) {
        super.setupToolbar(navigationIcon)
        // This runs after the base setup so it decides visibility last; the toolbar is GONE when
        // the flag is false or absent.
        binding.customBrowserToolbar.visibility =
            if (shouldShowToolbar) View.VISIBLE
            else View.GONE
    }

    private fun handleState(state: TermsAndConditionsViewState) {
        when (state) {
            is TermsAndConditionsViewState.Fetched -> loadHtml(state.html)
            // The view model reports a failed load as Loading.
            is TermsAndConditionsViewState.Loading -> {
                showRequestFailedSnackbar()
            }
            is TermsAndConditionsViewState.Idle -> Unit
        }
    }

    private fun showRequestFailedSnackbar() {
        showSnackbar(
            SnackbarContent.SnackbarContentDefault(
                parentView = binding.root,
                title = StringContent.Resources(StringResources.snackbar_the_request_failed)
            )
        )
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        // Base handling always runs first, and only DismissAndCloseScreen also closes the screen.
        if (action is AlertAction.Defaults.DismissAndCloseScreen) closeScreen()
    }

    override fun closeScreen() {
        // runCatching turns any exception from looking up the controller or navigating into false,
        // so a failure also takes the fallback branch.
        if (!runCatching { findNavController().navigateUp() }.getOrDefault(false)) {
            // Nothing to navigate up to, so fall back to the default behaviour
            super.closeScreen()
        }
    }

    override fun overrideUrlLoading(view: WebView, url: String): Boolean {
        openInBrowser(url)
        // Returning true stops the WebView from loading the URL itself, so every link opens
        // externally.
        return true
    }

    override fun loadSavedUrl(savedUrl: String?) {
        // The saved URL is ignored, and each restore reloads through the view model, passing
        // whether the device counts as a phone.
        viewModel.loadTermsAndConditions(hasTelephony = DeviceUtils.isPhone(requireContext()))
    }
}
