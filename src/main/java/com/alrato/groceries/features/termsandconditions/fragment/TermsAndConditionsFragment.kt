/*
 * Shows a terms and conditions screen. An optional type is passed through the fragment arguments.
 * The fragment collects its view model's state: a Dialog state shows an alert, Close navigates
 * back and Loading is ignored. Accepting asks the view model to load the terms. Dismissing a
 * dialog with DismissAndCloseScreen closes the screen, and links the web view tries to open go to
 * openUrl instead.
 */
package com.alrato.groceries.features.termsandconditions.fragment

import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.core.alerts.model.AlertAction
import com.alrato.groceries.features.termsandconditions.TermsAndConditionsType
import com.alrato.groceries.features.termsandconditions.fragment.viewmodel.TermsAndConditionsViewModel
import com.alrato.groceries.features.termsandconditions.fragment.viewmodel.TermsAndConditionsViewModelContract
import com.alrato.groceries.ui.navigation.NavigationHelper
import di.common.core.helpers.environment.provider.EnvironmentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

class TermsAndConditionsFragment() : BaseWebFragment<TermsAndConditionsViewModelContract>() {

    constructor(termsAndConditionsType: TermsAndConditionsType) : this() {
        // Stores the type in arguments because Android rebuilds fragments through the no-arg
        // constructor and restores only the arguments bundle.
        arguments = bundleOf("TERMS_AND_CONDITIONS_TYPE_ARG" to termsAndConditionsType)
    }

    override val logTag: String
        get() = "TermsAndConditionsFragment"

    override val screenName: FirebaseScreen.TermsAndConditions
        get() = FirebaseScreen.TermsAndConditions

    @Inject
    lateinit var viewModelFactory: EnvironmentProvider

    /**
     * Created lazily by viewModels() and scoped to this fragment, so createViewModel returns the
     * same instance on every call.
     */
    private val termsAndConditionsViewModel: TermsAndConditionsViewModel by viewModels()

    override fun createViewModel(): TermsAndConditionsViewModel {
        return termsAndConditionsViewModel
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        openUrl(url)
        // Returning true tells the WebView the URL was handled, so it does not load the page
        // itself.
        return true
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        // Other actions get only the base class handling.
        if (action is AlertAction.Defaults.DismissAndCloseScreen) {
            closeScreen()
        }
    }

    override fun onAcceptClicked() {
        viewModel.loadTermsAndConditions()
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // The collection lives in lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { viewModel.state.collect { dispatchState(it) } }
    }

    private fun dispatchState(state: TermsAndConditionsUiState) {
        when (state) {
            is TermsAndConditionsUiState.Dialog -> showDialog(state.title, state.message)
            is TermsAndConditionsUiState.Close -> NavigationHelper.navigateBack(this)
            is TermsAndConditionsUiState.Loading -> Unit
        }
    }

    companion object
}
