/*
 * An about screen that lists rows from AboutViewModel in a RecyclerView and acts on each
 * NavigationTarget passed to onAction. onAction first checks network need against
 * ConnectivityHandler2. It then sends external links to a browser dialog and internal destinations
 * to nav-graph actions that start from the about screen. When an OpenUrl action comes back through
 * handleDialogAction, its URL is handed to the view model to open.
 */
package com.alrato.groceries.features.about.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem
import app.account.navigation.NavigationTarget
import app.connectivity.ConnectivityHandler2
import app.databinding.AboutBinding
import app.extensions2.navigateWithSelectedTab
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.showOpenBrowserDialog
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import dagger.hilt.android.AndroidEntryPoint
import features.about.AboutViewModel
import javax.inject.Inject

@AndroidEntryPoint
class AboutFragment : HiltAboutFragment<AboutBinding>() {
    /**
     * Hilt injects this field; onAction reads it, so it must not be used before injection.
     */
    @Inject
    lateinit var connectivityHandler: ConnectivityHandler2

    private val viewModel: AboutViewModel by viewModels()

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.About

    override fun setupBinding(): AboutBinding =
        AboutBinding.inflate(
            layoutInflater,
        )

    override fun getRecyclerView(): RecyclerView = binding.aboutRecyclerview

    override fun getItems(): List<AccountListItem> = viewModel.getAboutRows()

    /**
     * Calls super first so the base setup runs before the status-bar padding and the toolbar are
     * applied.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
    }

    /**
     * Each known destination maps to a nav-graph action id, with R.id.about_screen as the starting
     * screen. Only terms and conditions passes arguments: the terms_and_conditions_show_toolbar
     * flag, set to true.
     */
    private fun navigateFromAction(action: NavigationTarget.InternalDestination) {
        when (action) {
            NavigationTarget.InternalDestination.SoftwareAcknowledgments -> {
                findNavController().navigateWithSelectedTab(
                    R.id.about_screen,
                    R.id.navigate_to_software_acknowledgements,
                )
            }

            NavigationTarget.InternalDestination.TermsAndConditions -> {
                findNavController().navigateWithSelectedTab(
                    R.id.about_screen,
                    R.id.navigate_to_terms_and_conditions,
                    bundleOf("terms_and_conditions_show_toolbar" to true)
                )
            }

            NavigationTarget.InternalDestination.CompanyInfo -> {
                findNavController().navigateWithSelectedTab(R.id.about_screen, R.id.navigate_to_company_info)
            }

            // The about rows hold no other destination.
            else -> Unit
        }
    }

    /**
     * The URL is shown in a dialog rather than opened here; opening happens later through
     * handleDialogAction.
     */
    private fun handleLinkAction(action: NavigationTarget.ExternalLink) {
        showOpenBrowserDialog(action.url)
    }

    /**
     * Back is sent through the activity's OnBackPressedDispatcher, so any registered callbacks get
     * it as they would a system back.
     */
    private fun navigateBack(view: View) = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun setupInsets() = binding.root.applyStatusBarPadding()

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = getString(R.string.myaccount_about)
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarContainer.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    /**
     * Targets that need no network pass whatever the connectivity. A blocked target stops after
     * the error dialog, so it neither navigates nor shows a link dialog.
     */
    override fun onAction(action: NavigationTarget) {
        // Actions that need the network are blocked while offline
        if (action.requiresNetwork() && !connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }
        when (action) {
            is NavigationTarget.ExternalLink -> handleLinkAction(action)
            is NavigationTarget.InternalDestination -> navigateFromAction(action)
            // The about rows hold no other target.
            else -> Unit
        }
    }

    /**
     * super handles the action first. Only an OpenUrl with a non-null url reaches the view model;
     * a null url does nothing.
     */
    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        if (action is AlertAction.Defaults.OpenUrl) {
            action.url?.let {
                viewModel.openLink(it)
            }
        }
    }

    override val logTag: String
        get() = "AboutFragment"
}
