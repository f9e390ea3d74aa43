/*
 * Base screen for address search: it sets up the search bar, close toolbar and result list, and
 * sends typed or submitted text to the view model as search-term actions. It redraws the list,
 * loading overlay and error view from the view model's state. Tapping current location asks for
 * location permissions. When fine location is granted, users who are not logged in first go
 * through the location-settings check, then the subclass's pending search runs. Subclasses supply
 * the view model, adapter, query observation, pending search and unavailable message.
 */
package app.address.search

import address.search.AddressSearchState
import app.databinding.SearchAddressBinding
import app.extensions2.viewLifecycleScope
import app.util.KeyboardUtils as KeyboardHelper
import app.location2.LocationSettingsResolver
import app.location2.LocationSettingsResult
import app.navigation.ActivityFinisher
import app.permissions2.PermissionChecker
import app.caldetia.errors.CaldeTiaError
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.showAlertOnce
import app.ui.addresselements.AddressElement
import app.ui.addresselements.AddressElementAdapter
import app.view.setGone
import app.view.setVisible
import app.device.AddressSearchTerm
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrato.core.fragments.BaseFragment
import com.alrato.core.fragments.isLoggedIn
import com.alrato.groceries.R
import com.alrato.sdk.domain.validation.ValidationException
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import decoration.InsetDividerDecoration
import kotlinx.coroutines.launch

abstract class SearchAddressFragment<VM, E> : BaseFragment<SearchAddressBinding>() where VM : SearchAddressViewModel<E>, E : AddressElement {

    private val resultHelper: PermissionChecker = PermissionChecker()

    /**
     * Shared by requestLocationSettings, which starts the settings check, and
     * onLocationSettingsResult, which reports the launched intent sender's result code back to the
     * same resolver.
     */
    private val intentHelper: LocationSettingsResolver = LocationSettingsResolver()

    /**
     * Registered while the fragment is being constructed, since result launchers must be
     * registered before the fragment is created; every result code is passed to
     * onLocationSettingsResult.
     */
    private val activityLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        onLocationSettingsResult(result.resultCode)
    }

    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        viewModel.onPermissionsResult(result)
        // Only the fine-location grant decides. A missing entry (null) or false counts as denied,
        // even when coarse location was granted.
        when (result[Manifest.permission.ACCESS_FINE_LOCATION]) {
            true -> requestLocation()
            else -> onLocationDenied()
        }
    }

    protected abstract val viewModel: VM

    private fun requestLocation() {
        // Runs in a coroutine because requestLocationSettings suspends until the settings check
        // resolves or is cancelled.
        viewLifecycleScope.launch {
            // Logged-in users skip the settings check. For others, Cancelled ends the coroutine
            // without running processPendingSearch.
            if (!isLoggedIn()) {
                when (requestLocationSettings { activityLauncher.launch(it) }) {
                    is LocationSettingsResult.Resolved -> Unit
                    is LocationSettingsResult.Cancelled -> return@launch
                }
            }
            processPendingSearch()
        }
    }

    private fun onLocationDenied() {
        showLocationUnavailable()
    }

    private fun renderState(state: AddressSearchState<E>) {
        val adapter = getSearchAdapter()
        adapter.submitList(state.displayedItems)

        // Invisible rather than gone, so the overlay keeps its layout space while hidden.
        binding.loadingView.isInvisible = !state.fullScreenLoading
        if (state.fullScreenLoading) {
            hideKeyboard()
        }

        // A null errorType hides the error view, so each state emission either clears or replaces
        // the error.
        showError(state.errorType)
        // Only a ValidationException raises the location alert; other throwables get no handling
        // here.
        state.throwable?.also { handleError(it) }
    }

    private fun hideKeyboard() {
        binding.searchView.clearFocus()
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    /**
     * Valid only between setupRecyclerView and clearUiBindings; with a null adapter the cast
     * throws.
     */
    private fun getSearchAdapter() = binding.addressRecyclerView.adapter as AddressElementAdapter<E>

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setNavigationIcon(R.drawable.ic_close)
        setNavigationContentDescription(R.string.close)
        setNavigationOnClickListener(::onNavigationClick)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.addressRecyclerView
        val adapter = createAdapter()
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // If the divider drawable cannot be loaded, the list is shown without dividers. The
        // adapter's footerItem is passed as the decoration's rule set.
        val drawable = recyclerView.context.getDrawableCompat(R.drawable.item_divider)
        if (drawable != null) {
            val divider = InsetDividerDecoration(
                recyclerView.context,
                layoutManager.orientation,
                drawable,
                ruleSet = adapter.footerItem
            )

            recyclerView.addItemDecoration(divider)
        }
    }

    private fun showError(error: CaldeTiaError?) {
        if (error == null) {
            binding.errorView.setGone()
            return
        }

        with(binding) {
            errorView.setVisible()
            // Retry re-sends whatever text is currently in the search view, as a
            // location-or-postcode term.
            errorView.showError(error) {
                viewModel.dispatchEvent(
                    AddressSearchAction.OnErrorRetry(
                        AddressSearchTerm.LocationOrPostcode(searchView.query.toString())
                    )
                )
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        if (throwable is ValidationException) {
            showLocationError()
        }
    }

    private fun onNavigationClick(view: View) {
        // popBackStack returns false when the back stack has nothing to pop.
        if (findNavController().popBackStack().not()) {
            // nothing left to pop, so close the hosting activity
            with(requireActivity()) {
                KeyboardHelper.hideKeyboard(this)
                ActivityFinisher(this).finishWithTransition()
            }
        }
    }

    /**
     * Open extension with a Fragment receiver, so subclasses can override it; the default just
     * hands the result code to intentHelper.
     */
    open fun Fragment.onLocationSettingsResult(resultCode: Int) {
        with(intentHelper) { reportResult(resultCode) }
    }

    /**
     * Suspends until intentHelper reports Resolved or Cancelled; onLaunch receives the request to
     * start through activityLauncher.
     */
    open suspend fun Fragment.requestLocationSettings(onLaunch: (IntentSenderRequest) -> Unit): LocationSettingsResult =
        with(intentHelper) { checkLocationSettings2(onLaunch) }

    abstract fun createAdapter(): AddressElementAdapter<E>

    protected abstract suspend fun processPendingSearch()

    protected abstract fun showLocationUnavailable()

    abstract fun observeQuery()

    private fun setupSearchView() {
        binding.searchView.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // A null query becomes an empty term. Submitting also drops focus and hides
                    // the keyboard, while text changes leave the keyboard open.
                    viewModel.dispatchEvent(AddressSearchAction.OnSearchTermUpdate(AddressSearchTerm.LocationOrPostcode(query.orEmpty())))
                    clearFocus()
                    KeyboardHelper.hideKeyboard(requireActivity())
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.dispatchEvent(AddressSearchAction.OnSearchTermUpdate(AddressSearchTerm.LocationOrPostcode(newText.orEmpty())))
                    return true
                }
            })
            observeQuery()
            requestFocus()
            // If the view is not laid out yet, the keyboard is shown after the first layout pass.
            // The listener removes itself so this happens only once.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v?.removeOnLayoutChangeListener(this)
                        KeyboardHelper.showKeyboard(requireActivity())
                    }
                })
            } else {
                KeyboardHelper.showKeyboard(requireActivity())
            }
        }
    }

    /**
     * Final so subclasses cannot change this order: insets, toolbar, search view (including
     * observeQuery), then recycler view.
     */
    final override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        setupSearchView()
        setupRecyclerView()
    }

    private fun showLocationError() {
        val config = AlertConfig(
            title = StringContent.Resources(R.string.search_address_location_error_title),
            message = StringContent.Resources(R.string.search_address_location_error),
            actions = listOf(AlertAction.Defaults.Ok)
        )
        childFragmentManager.showAlertOnce(config, logTag)
    }

    override fun clearUiBindings() {
        // Detaches the adapter before the base class clears bindings, so the RecyclerView drops it
        // along with the view.
        binding.addressRecyclerView.adapter = null
        super.clearUiBindings()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // Collection starts at STARTED and is cancelled when the view drops below it, then
            // restarts on the next start. Because viewState is a StateFlow, the latest state is
            // drawn again at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    renderState(state)
                }
            }
        }
    }

    final override fun setupBinding() = SearchAddressBinding.inflate(layoutInflater)

    /**
     * Hides the keyboard before the permission dialog; the grant result arrives in
     * permissionLauncher's callback.
     */
    fun onCurrentLocationClicked() {
        hideKeyboard()
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        permissionLauncher.launch(permissions)
    }

    /**
     * Hides the keyboard whenever the fragment detaches, including when the close button finishes
     * the activity.
     */
    final override fun onFragDetach() {
        KeyboardHelper.hideKeyboard(requireActivity())
    }
}
