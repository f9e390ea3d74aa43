/*
 * Shows the addresses inside one clicked address set and returns the one the user picks to an
 * earlier screen. State and one-off effects come from a view model scoped to the hosting activity,
 * and both are collected only while the view lifecycle is at least STARTED. Each state redraws the
 * toolbar title, the list, the spinner and the error view. Tapping a row asks the view model to
 * resolve that address and shows an overlay. The reply is an effect that either shows a snackbar
 * or writes the address into a back-stack entry and pops to it. The fragment needs arguments
 * holding a return destination that is already on the back stack.
 */
package com.alrato.groceries.features.searchuseraddress.search.addressset

import address.state.AddressSetViewState
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.selection.AddressIdListener
import app.address.selection.getReturnDestination
import app.address.selection.setSelectedAddress
import app.addresssearch.AddressSearchViewModel
import app.addresssearch.AddressSearchViewModelContract
import app.addresssearch.SearchEffect
import app.databinding.SearchAddressSetFragmentBinding
import app.caldetia.errors.CaldeTiaError
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.messages.SnackbarUtils
import app.view.setGone
import app.view.setVisible
import app.extensions2.viewLifecycleScope
import search.useraddress.SearchUserAddressElement as SearchAddressElement
import search.useraddress.SearchUserAddressAdapter
import decoration.InsetDividerDecoration
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.identity.registration.domain.model.Address

class AddressSetFragment : AddressSetFragmentBase(), AddressIdListener {

    companion object

    /**
     * activityViewModels ties the instance to the host activity, so it outlives this fragment's
     * view and is the same object other fragments in that activity get this way.
     */
    private val viewModel: AddressSearchViewModel by activityViewModels()
    private val viewModelInterface: AddressSearchViewModelContract
        get() = viewModel
    override val logTag = "SearchUserAddressSetResultsFragment"
    override val screenName = FirebaseScreen.SearchUserAddressSetResults

    override fun setupBinding() = SearchAddressSetFragmentBinding.inflate(layoutInflater)

    /**
     * The fragment passes itself as the listener, so row taps come back through onAddressSelected.
     */
    private fun createAdapter() = SearchUserAddressAdapter(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        // One adapter serves both the recycler view and the state collector, so the lists
        // submitted by renderState reach the adapter that is on screen.
        val addressAdapter = createAdapter()
        setupToolbar()
        setupRecyclerView(addressAdapter)
        observeState(addressAdapter)
        observeEvents()
    }

    private fun hideLoading() {
        // isInvisible keeps the overlay's layout space. This overlay is separate from
        // loadingSpinner, which renderState drives.
        binding.loadingView.isInvisible = true
    }

    private fun showLoading() {
        binding.loadingView.isVisible = true
    }

    private fun showErrorSnackbar(errorType: CaldeTiaError) {
        // The selection overlay from onAddressSelected is cleared before the message appears.
        hideLoading()
        val message =
            when (errorType) {
                CaldeTiaError.NO_NETWORK ->
                    getString(R.string.error_dialog_no_network_message)
                else ->
                    getString(R.string.error_dialog_request_failed_message)
            }
        val snackbar =
            SnackbarUtils
                .createSnackbar(
                    view = requireNotNull(binding.root),
                    text = message,
                    actionText = getString(R.string.snackbar_dismiss)
                ).apply {
                    // A high elevation makes the snackbar draw above sibling views that have a
                    // lower elevation.
                    view.elevation = 100f
                }
        snackbar.show()
    }

    override fun onAddressSelected(addressId: String) {
        viewModelInterface.selectSuggestion(addressId)
        // Only showErrorSnackbar hides this overlay. On success the fragment pops instead.
        showLoading()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        val appBarConfiguration = getAppBarConfiguration(navController)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * Building from the graph makes its start destination top-level, and a null openable layout
     * means no drawer toggle.
     */
    private fun getAppBarConfiguration(navController: NavController) =
        AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(getShowUpPredicate())
            .build()

    // Fallback for up navigation the NavController could not handle: never handled here
    private fun getShowUpPredicate(): () -> Boolean =
        {
            false
        }

    private fun observeEvents() {
        // launchWhenStarted suspends the collection while the view is below STARTED, so effects
        // are not handled while the screen is stopped.
        viewLifecycleScope.launchWhenStarted {
            viewModelInterface.effects.collect {
                when (it) {
                    is SearchEffect.NavigateToAddressFormScreen -> returnAddressResult(it.selectedAddress)
                    is SearchEffect.ShowFailedRequestError -> showErrorSnackbar(it.errorType)
                }
            }
        }
    }

    private fun observeState(addressSetAdapter: SearchUserAddressAdapter) {
        viewLifecycleScope.launchWhenStarted {
            // Every emitted state redraws the whole screen, not just the changed fields.
            viewModelInterface.state.collect {
                renderState(it, addressSetAdapter)
            }
        }
    }

    private fun renderState(
        state: AddressSetViewState,
        addressSetAdapter: SearchUserAddressAdapter
    ) {
        setAddressSetLabel(state.clickedAddressSet.label)
        submitAddresses(addressSetAdapter, state.addresses)
        updateLoadingView(state)
        renderError(state.error)
    }

    private fun renderError(errorType: CaldeTiaError?) {
        // A null error means the error view is hidden.
        if (errorType == null) {
            binding.searchAddressErrorView.setGone()
            return
        }
        binding.searchAddressErrorView.setVisible()
        // The retry action hides the error view before asking the view model to load again.
        binding.searchAddressErrorView.showError(errorType) {
            binding.searchAddressErrorView.setGone()
            viewModelInterface.retryLoad()
        }
    }

    private fun updateLoadingView(state: AddressSetViewState) {
        // With no addresses and a null error the spinner is VISIBLE. With any address, or any
        // error, it is GONE.
        val isLoading = state.addresses.isEmpty() && state.error == null
        binding.loadingSpinner.root.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    private fun submitAddresses(
        addressSetAdapter: SearchUserAddressAdapter,
        addresses: List<SearchAddressElement>
    ) {
        addressSetAdapter.submitList(addresses)
    }

    private fun setAddressSetLabel(addressSetLabel: String) {
        binding.toolbarTitle.text = addressSetLabel
        binding.toolbarTitle.contentDescription =
            getString(R.string.search_user_address_set_toolbar_content_description, addressSetLabel)
        // The navigation icon's description is set again on every render.
        binding.toolbar.setNavigationContentDescription(R.string.acc_navigate_up)
    }

    private fun returnAddressResult(selectedAddress: Address) {
        val destinationId =
            requireNotNull(this.arguments?.getReturnDestination())
        val navController = findNavController()
        // getBackStackEntry throws if that destination is not on the back stack.
        val destination = navController.getBackStackEntry(destinationId)
        // The address is stored on the target entry before the pop, so the destination can read it
        // from its savedStateHandle once it is back on top.
        destination.savedStateHandle.setSelectedAddress(selectedAddress)
        // With inclusive false, every entry above the destination is popped and the destination
        // stays on top.
        navController.popBackStack(destinationId, false)
    }

    private fun setupRecyclerView(addressAdapter: SearchUserAddressAdapter) {
        val recyclerView = binding.addressRecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = addressAdapter
        val divider = recyclerView.context.getDrawableCompat(R.drawable.item_divider)
        // If the divider drawable does not resolve, the list shows no dividers. The adapter's
        // footerItem is passed to the decoration as its ruleSet.
        if (divider != null) {
            recyclerView.addItemDecoration(
                InsetDividerDecoration(
                    context = recyclerView.context,
                    orientation = layoutManager.orientation,
                    divider = divider,
                    ruleSet = addressAdapter.footerItem
                )
            )
        }
    }
}
