/*
 * Shows an address search screen whose rows and current-location requests come back through the
 * listener interfaces, while picks are forwarded to a selection view model shared across the
 * activity. While the view is started, that model's effects either return the chosen address to
 * the previous back-stack entry and pop this screen, or show a snackbar. Its clear-selection
 * events open the address-set screen. The keyboard is hidden before each pick, and the progress
 * overlay shown for a suggestion pick is hidden again only by the error path.
 */
package com.alrato.groceries.features.searchuseraddress.search

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.address.selection.AddressIdListener
import app.address.selection.AddressSetListener
import app.address.selection.CancelListener
import app.address.selection.setSelectedAddress
import app.addresssearch.AddressSearchViewModel
import app.addresssearch.SearchEffect
import app.addresssearch.SelectionAddressActions
import app.addresssearch.SelectionEvent
import app.snackbar.helpers.FragmentDialogs.showAlertOnce
import branchsearch.BranchCurrentLocationListener
import cardnumber.CardNumberFragment
import app.cardnumber.CardNumberSource
import app.navigation4.SettingsOpener
import app.caldetia.errors.CaldeTiaError
import app.snackbar.messages.SnackbarUtils
import app.util.KeyboardUtils
import addresssearch.AddressSearchViewModel as UserAddressSearchViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.getViewLifecycleScope
import com.alrato.groceries.R
import com.alrato.groceries.shared.dialogs.actions.LocationAction
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.launch
import search.useraddress.SearchUserAddressElement as SearchAddressElement
import search.useraddress.SearchUserAddressAdapter

class SearchUserAddressFragment :
    CardNumberFragment<CardNumberSource<SearchAddressElement>, SearchAddressElement>(),
    AddressIdListener,
    AddressSetListener,
    CancelListener,
    BranchCurrentLocationListener {

    /**
     * Activity-scoped, so the pick state outlives this fragment, unlike the fragment-scoped search
     * model below.
     */
    private val selection: SelectionAddressActions by activityViewModels<AddressSearchViewModel>()

    override val screenName: FirebaseScreen.SearchUserAddress
        get() = FirebaseScreen.SearchUserAddress

    /**
     * Unlike a suggestion pick, no progress overlay is shown for an address set.
     */
    override fun onAddressSetChanged(addressSet: SearchAddressElement.AddressSet) {
        clearFocusAndHideKeyboard()

        selection.selectAddressSet(addressSet)
    }

    /**
     * Progress stays visible on success because the screen is then popped. Only showError hides
     * it.
     */
    override fun onAddressSelected(addressId: String) {
        clearFocusAndHideKeyboard()
        showProgress()

        selection.selectSuggestion(addressId)
    }

    /**
     * The adapter gets this fragment, which implements the listener interfaces declared on the
     * class.
     */
    override fun createAdapter() = SearchUserAddressAdapter(this)

    override val viewModel: CardNumberSource<SearchAddressElement> by viewModels<UserAddressSearchViewModel>()

    /**
     * Only sets the hint and accessibility text on the search view; nothing is observed here.
     */
    override fun observeQuery() {
        binding.searchView.queryHint = getString(R.string.search_user_address_input_hint)
        binding.searchView.contentDescription = getString(R.string.search_user_address_content_description)
    }

    /**
     * The dialog offers a settings action, handled in handleDialogAction, and a plain dismiss.
     */
    override fun showLocationUnavailable() {
        val alertConfig = AlertConfig(
            StringContent.Resources(R.string.search_address_location_permission_denied),
            StringContent.Resources(R.string.search_address_location_access_denied),
            listOf(
                LocationAction.ChangeSettings,
                AlertAction.Defaults.Dismiss(R.string.ok_button)
            )
        )
        showAlertOnce(
            childFragmentManager,
            alertConfig,
            "SearchUserAddressesFragment"
        )
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // Runs after the base bindings so the base setup is in place before the selection
        // collectors start.
        observeSearchQueryState()
    }

    override suspend fun processPendingSearch() {
        // The second argument submits the loaded text as a query, not just filling the field.
        binding.searchView.setQuery(viewModel.loadCardNumber(), true)
    }

    private fun observeSearchQueryState() {
        getViewLifecycleScope().launch {
            // Effects and selection events are collected only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each collect suspends, so separate launches let effects and selection events be
                // collected at the same time.
                launch {
                    selection.effects.collect {
                        when (it) {
                            is SearchEffect.NavigateToAddressFormScreen -> navigateBackWithAddress(it.selectedAddress)
                            is SearchEffect.ShowFailedRequestError -> showError(it.errorType)
                        }
                    }
                }

                launch {
                    selection.selectionEvents.collect {
                        when (it) {
                            is SelectionEvent.ClearSelection -> navigateToAddressSet()
                        }
                    }
                }
            }
        }
    }

    private fun navigateBackWithAddress(selectedAddress: Address) {
        val navController = findNavController()

        val previousBackStackEntry =
            navController.previousBackStackEntry
        // When there is no previous entry, the address is dropped but the screen is still popped.
        val navigationHandle = previousBackStackEntry?.savedStateHandle
        navigationHandle?.setSelectedAddress(selectedAddress)

        navController.popBackStack()
    }

    private fun navigateToAddressSet() {
        // Passes this fragment's own arguments on unchanged.
        findNavController().navigate(R.id.navigate_to_address_set, arguments)
    }

    private fun showError(errorType: CaldeTiaError) {
        hideProgress()

        // Only NO_NETWORK gets its own message. Every other error type falls back to the generic
        // request-failed text.
        val message = when (errorType) {
            CaldeTiaError.NO_NETWORK -> getString(R.string.error_dialog_no_network_message)
            else -> getString(R.string.error_dialog_request_failed_message)
        }
        SnackbarUtils.createSnackbar(
            requireNotNull(binding.root),
            message,
            getString(R.string.snackbar_dismiss)
        ).apply {
            // Raises the snackbar above sibling views, such as the loading overlay.
            view.elevation = 100F
            show()
        }
    }

    private fun showProgress() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        binding.loadingView.visibility = View.INVISIBLE
    }

    private fun clearFocusAndHideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Clearing focus after hiding the keyboard stops the search view from holding input focus.
        binding.searchView.clearFocus()
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // The base class handles the action first. Here only ChangeSettings adds behaviour,
        // opening this app's system settings.
        super.handleDialogAction(action, tag)
        when (action) {
            is LocationAction.ChangeSettings ->
                SettingsOpener(requireContext()).openAppSettings()
            else -> Unit
        }
    }

    /**
     * Same string as the alert tag used in showLocationUnavailable.
     */
    override val logTag: String
        get() = "SearchUserAddressesFragment"

    companion object
}
