/*
 * Shows a list of account options taken from an ElementsViewModel, handing the base class the
 * RecyclerView and items through the getRecyclerView and getItems overrides. Chosen options arrive
 * in onAction as navigation targets: two of them open the change-email or change-password screen,
 * and any other is only logged. setupLayout adds status-bar padding and a titled toolbar with a
 * back arrow.
 */
package com.alrato.groceries.features.account.changeemailorpassword.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem
import app.account.navigation.NavigationTarget
import app.databinding.ChangeEmailOrPasswordBinding
import app.snackbar.helpers.applyStatusBarPadding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import elements.ElementsViewModel

class ChangeEmailOrPasswordFragment : HiltChangeEmailOrPasswordFragment<ChangeEmailOrPasswordBinding>() {

    private val viewModel: ElementsViewModel by viewModels()

    private fun navigateToChangeEmail() {
        // Passes this fragment's own arguments bundle, unchanged and possibly null, to the
        // destination, so whatever this screen was opened with reaches the next one.
        findNavController().navigate(R.id.navigate_to_change_email, arguments)
    }

    private fun navigateToChangePassword() {
        findNavController().navigate(R.id.navigate_to_change_password, arguments)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = getString(R.string.myaccount_signed_in_change_email_or_password)

        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The toolbar's back arrow goes through the activity's back dispatcher, so any back
        // callbacks registered there behave the same as for the system back gesture.
        binding.toolbarContainer.toolbar.setNavigationOnClickListener {
            onNavigateUpClicked(it)
        }
    }

    private fun onNavigateUpClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun setupBinding() = ChangeEmailOrPasswordBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupInsets()
        setupToolbar()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getItems(): List<AccountListItem> {
        return viewModel.elements
    }

    override val logTag: String
        get() = "ChangeEmailOrPasswordFragment"

    /**
     * Only ChangeEmail and ChangePassword navigate; any other target is logged as an error and the
     * screen stays put.
     */
    override fun onAction(action: NavigationTarget) {
        if (action == NavigationTarget.InternalDestination.ChangeEmail) {
            navigateToChangeEmail()
        } else if (action == NavigationTarget.InternalDestination.ChangePassword) {
            navigateToChangePassword()
        } else {
            logger.logError(
                logTag,
                message = "\uD83D\uDCA5 Unrecognized option for change email or password. \uD83D\uDCA5",
            )
        }
    }

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ChangeEmailOrPassword
}
