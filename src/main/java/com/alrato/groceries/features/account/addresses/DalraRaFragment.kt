/*
 * Shows a user's saved addresses and runs adding, editing and deleting them through
 * DalraRaViewModel, with an address form screen started for a result. While the view is STARTED it
 * refreshes the data, feeds the address list into the adapter, and passes slot state and nudge
 * events to handlers that call back into this fragment's show* and on* overrides. Screen states
 * (loading, content, empty, error) are shown one at a time, and failures open alerts whose retry
 * actions come back through handleDialogAction into the same edit and delete paths. Scrolling
 * collapses or expands a header by swapping ConstraintSets, with isHeaderExpanded recording which
 * one is applied.
 */
package com.alrato.groceries.features.account.addresses

import app.address.action.AddressViewAction
import app.ui.list.ItemListAdapter as ManageAddressesAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import app.extensions2.getColor as getColorCompat
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.account.addresses.dialogs.DalraRaAction
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import contract.ManageAddressesListener
import contract.RequestErrorListener
import contract.asResultHandler
import app.databinding.DalraRaBinding
import app.caldetia.errors.CaldeTiaError as ErrorType
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.FragmentDialogs.showAlertOnce
import kotlinx.coroutines.launch
import app.address5.AddressActions as AddressActionListener
import app.hilt.addresses.DalraRaFragmentBase
import app.dalrara.DalraRaViewModel
import app.navigation3.AddressFormNavigator
import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarContent
import app.view.setGone
import app.view.setVisible

/**
 * Implements the address action, list and request error listeners itself, so the adapter, slot
 * state handling and dialogs all call back into this one object.
 */
class DalraRaFragment :
    DalraRaFragmentBase<DalraRaBinding>(),
    AddressActionListener,
    ManageAddressesListener,
    RequestErrorListener {
    private val viewModel: DalraRaViewModel by viewModels()
    /**
     * Both launchers are registered as properties, so registration happens while the fragment is
     * being built, before it is created, as the Activity Result API requires; each result is
     * routed to its own handler.
     */
    private val addAddressLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleAddAddressResult(result.resultCode, result.data) }
    private val editAddressLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleEditAddressResult(result.resultCode, result.data) }
    /**
     * Records which header layout is applied and guards collapse and expand so each transition
     * runs once per direction; it starts true, so the first qualifying scroll can only collapse.
     */
    private var isHeaderExpanded = true

    override val logTag: String
        get() = "DalraRaFragment"

    override val screenName: FirebaseScreen.DalraRa
        get() = FirebaseScreen.DalraRa

    /**
     * Casts on every access and depends on setupRecyclerView having installed the adapter; before
     * that the cast fails.
     */
    private val adapter: ManageAddressesAdapter
        get() = binding.addressList.adapter as ManageAddressesAdapter

    override fun setupBinding(): DalraRaBinding = DalraRaBinding.inflate(layoutInflater)

    /**
     * The list is set up before showLoadingState, and the loading view stays until a later show*
     * call replaces it.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupInsets()
        setupToolbar()
        setupRecyclerView()
        applyLoadingColor()
        setupRetryButton()
        showLoadingState()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // Every return to STARTED restarts all four coroutines, so refresh runs again
            // each time the view comes back, and the collectors are cancelled when it stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own child coroutine, so the three collectors below start without
                // waiting for the refresh to finish.
                launch { viewModel.refresh() }
                // Each emitted list replaces the adapter contents through submitList.
                launch { viewModel.observeAddresses().collect { adapter.submitList(it) } }
                // Each slot state is handed the fragment itself as its handler, which is how the
                // overridden show* and on* methods get called.
                launch { viewModel.observeSlotState()
                    .collect { state ->
                        state.handle(this@DalraRaFragment)
                    }
                }
                // Nudge events are handled through the result handler built by asResultHandler
                // rather than by the fragment directly.
                launch { viewModel.observeNudgeState()
                    .collect { event ->
                        event.handle(asResultHandler())
                    }
                }
            }
        }

        // The empty-state button and the bottom add button both lead to addNewAddress.
        binding.emptyState.addButton.bindClickListener { addNewAddress() }

        // The when picks at most one action per scroll event; the two checks need opposite scroll
        // directions, so they never both match.
        binding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                when {
                    shouldCollapseHeader(scrollY, oldScrollY) -> collapseHeader()
                    shouldExpandHeader(scrollY, oldScrollY) -> expandHeader()
                }
            },
        )
    }

    /**
     * Hides the progress view, records the analytics event, then opens the form in add mode on
     * addAddressLauncher, so its result reaches handleAddAddressResult.
     */
    private fun addNewAddress() {
        hideProgressIndicator()
        viewModel.trackAddAddressFormShown()
        AddressFormNavigator.createForContact(
            fragment = this,
            launcher = addAddressLauncher,
        ).start()
    }

    private fun setupInsets() =
        binding.root.applyStatusBarPadding()

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = getString(R.string.manage_addresses_title)
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The toolbar's back arrow goes through the same back dispatcher as system back, so any
        // registered back callbacks still apply.
        binding.toolbarContainer.toolbar.setNavigationOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupRecyclerView() {
        binding.addressList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // A zero change duration makes row updates from submitList appear instantly instead of
            // animating.
            itemAnimator?.changeDuration = 0L
            adapter = ManageAddressesAdapter(this@DalraRaFragment)
        }
    }

    /**
     * Colors the full-screen overlay that showDialogContainer and hideDialogContainer toggle while
     * a check or update is pending.
     */
    private fun applyLoadingColor() =
        binding.fullScreenLoading.root.setBackgroundColor(requireContext().getColorCompat(R.color.white60))

    /**
     * Puts both add buttons back in their enabled state and binds the bottom button to the same
     * add flow as the empty-state button.
     */
    private fun setupRetryButton() {
        stopLoadingIndicators()
        binding.addAddressButton.bindClickListener { addNewAddress() }
    }

    // Collapse only when scrolling down past 50px with the card taller than the container
    // and the button container resting at the bottom edge.
    private fun shouldCollapseHeader(scrollY: Int, oldScrollY: Int): Boolean {
        val isCardContentLarge = binding.cardView.height > binding.contentLayout.height
        val isButtonAtBottom =
            binding.addAddressButtonContainer.y == binding.contentLayout.height
                .toFloat() - binding.addAddressButtonContainer.height
        // Example: scrollY 60 after 40, card 1500 tall in a 1000-tall content layout, and a
        // 120-tall button container at y 880 all pass, so the header collapses; scrollY 45 would
        // fail the final check.
        return scrollY > oldScrollY && isCardContentLarge && isHeaderExpanded && isButtonAtBottom && scrollY > 50
    }

    private fun shouldExpandHeader(scrollY: Int, oldScrollY: Int): Boolean {
        // Expansion needs an upward scroll, the collapsed state, and the button container's top
        // edge sitting exactly at the content layout's bottom (y 1000 in the example above).
        val headerMatchParent = binding.addAddressButtonContainer.y == binding.contentLayout.height.toFloat()
        return scrollY < oldScrollY && headerMatchParent && !isHeaderExpanded
    }

    /**
     * The flag flips before the transition starts, so further scroll events during the animation
     * cannot start it again.
     */
    private fun collapseHeader() {
        if (!isHeaderExpanded) return
        isHeaderExpanded = false

        val keyframeStateResId = R.layout.manage_addresses_fragment_keyframe
        applyLayoutTransition(keyframeStateResId)
    }

    private fun expandHeader() {
        if (isHeaderExpanded) return
        isHeaderExpanded = true

        applyLayoutTransition(R.layout.manage_addresses_fragment)
    }

    // Animates the container to the constraints of the given layout, waiting for layout if needed.
    private fun applyLayoutTransition(layoutId: Int) {
        // If the container has not been laid out yet or has a layout pending, the constraints are
        // applied after the next layout pass; otherwise they are applied at once.
        if (!binding.contentLayout.isLaidOut || binding.contentLayout.isLayoutRequested) {
            binding.contentLayout.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removes itself first so this listener applies the constraints only once,
                        // not on every later layout.
                        v.removeOnLayoutChangeListener(this)
                        val constraintSet = ConstraintSet().apply {
                            clone(requireContext(), layoutId)
                        }
                        // beginDelayedTransition must come before applyTo so the current positions
                        // are captured and the constraint change animates.
                        TransitionManager.beginDelayedTransition(binding.contentLayout)
                        constraintSet.applyTo(binding.contentLayout)
                    }
                },
            )
        } else {
            val constraintSet = ConstraintSet().apply {
                clone(requireContext(), layoutId)
            }
            TransitionManager.beginDelayedTransition(binding.contentLayout)
            constraintSet.applyTo(binding.contentLayout)
        }
    }

    private fun showContentGroup() = binding.contentGroup.setVisible()

    private fun hideContentGroup() = binding.contentGroup.setGone()

    private fun showInlineBanner() = binding.emptyState.root.setVisible()

    private fun hideInlineBanner() = binding.emptyState.root.setGone()

    /**
     * The error view's retry calls refresh directly, outside the lifecycle-scoped coroutines
     * started in setupUiBindings.
     */
    private fun showErrorView(errorType: ErrorType) {
        binding.errorState.root.setVisible()
        binding.errorState.errorView.showError(errorType) {
            viewModel.refresh()
        }
    }

    private fun hideErrorView() = binding.errorState.root.setGone()

    /**
     * Hides the overlay first so it does not cover the alert; all three not-allowed variants share
     * the same alert tag.
     */
    private fun showNotAllowedDialog(
        @StringRes title: Int,
        @StringRes message: Int,
    ) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(title),
                message = StringContent.Resources(message),
                actions = listOf(AlertAction.Defaults.Ok),
            ),
            "edit_address_not_allowed",
        )
    }

    private fun showDialogContainer() = binding.fullScreenLoading.root.setVisible()

    private fun hideDialogContainer() = binding.fullScreenLoading.root.setGone()

    /**
     * Puts both add buttons into their loading look while an add request is in flight;
     * stopLoadingIndicators reverses this.
     */
    private fun startLoadingIndicators() {
        binding.addAddressButton.showLoading()
        binding.emptyState.addButton.showLoading()
    }

    override fun stopLoadingIndicators() {
        binding.addAddressButton.enable()
        binding.emptyState.addButton.enable()
    }

    private fun showProgressIndicator() = binding.loadingState.root.setVisible()

    private fun hideProgressIndicator() = binding.loadingState.root.setGone()

    private fun showUpdatedSnackbar() =
        AppSnackbar.create(
            SnackbarContent.SnackbarContentSuccess(
                parentView = binding.root,
                title = StringContent.Resources(R.string.manage_addresses_snackbar_updated_message),
            ),
        ).show()

    /**
     * Each screen state method hides the other three views before showing its own, so only one of
     * loading, content, empty or error is visible.
     */
    override fun showLoadingState() {
        hideContentGroup()
        hideInlineBanner()
        hideErrorView()
        showProgressIndicator()
    }

    override fun showContent() {
        hideInlineBanner()
        hideProgressIndicator()
        hideErrorView()
        showContentGroup()
    }

    override fun showEmptyState() {
        hideContentGroup()
        hideProgressIndicator()
        hideErrorView()
        showInlineBanner()
    }

    override fun showNoNetworkError() {
        hideContentGroup()
        hideProgressIndicator()
        hideInlineBanner()
        showErrorView(ErrorType.NO_NETWORK)
    }

    override fun showRequestFailedError() {
        hideContentGroup()
        hideProgressIndicator()
        hideInlineBanner()
        showErrorView(ErrorType.REQUEST_FAILED)
    }

    /**
     * Delegates to showNoNetworkErrorDialog and leaves the current screen as it is, unlike
     * showNoNetworkError, which swaps the screen to the inline error view.
     */
    override fun onNoNetwork() {
        showNoNetworkErrorDialog()
    }

    override fun onRequestFailed() {
        showRequestFailedDialog()
    }

    override fun onAddressEdited() {
        hideDialogContainer()
        showUpdatedSnackbar()
    }

    override fun onAddressDeleted() {
        showUpdatedSnackbar()
    }

    override fun onEditNotAllowed() {
        showNotAllowedDialog(
            title = R.string.manage_addresses_not_allowed_to_edit_dialog_title,
            message = R.string.manage_addresses_not_allowed_to_edit_dialog_message,
        )
    }

    override fun onEditNotAllowedContact() {
        showNotAllowedDialog(
            title = R.string.manage_addresses_not_allowed_to_edit_dialog_title,
            message = R.string.manage_contact_addresses_not_allowed_to_edit_dialog_message,
        )
    }

    override fun onDeleteNotAllowedContact() {
        showNotAllowedDialog(
            title = R.string.manage_contact_addresses_not_allowed_to_delete_dialog_title,
            message = R.string.manage_contact_addresses_not_allowed_to_delete_dialog_message,
        )
    }

    /**
     * The Delete action carries the address id, so handleDialogAction can remove the address
     * without the fragment storing which row was chosen.
     */
    override fun onDeleteConfirmation(addressId: String) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.manage_addresses_delete_dialog_title),
                message = StringContent.Resources(R.string.manage_addresses_delete_dialog_message),
                actions = listOf(
                    DalraRaAction.Delete(addressId),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "delete_address_confirmation",
        )
    }

    /**
     * The retry action repeats the removal itself; the can-delete failure below instead retries
     * the earlier check.
     */
    override fun onDeleteFailed(addressId: String) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.manage_addresses_delete_error_message),
                actions = listOf(
                    DalraRaAction.RetryDelete(addressId),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "delete_address_failed",
        )
    }

    override fun onCanDeleteAddressFailed(addressId: String) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.manage_addresses_delete_error_message),
                actions = listOf(
                    DalraRaAction.RetryCanDeleteAddress(addressId),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "delete_address_failed",
        )
    }

    /**
     * Everything the failed update used goes into the retry action, so a retry resubmits the same
     * request without reopening the form.
     */
    override fun onEditAddressFailed(
        addressId: String,
        address: Address,
        method: String,
        userDetails: UserDetails,
    ) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.manage_addresses_edit_error_message),
                actions = listOf(
                    DalraRaAction.RetryEditAddress(
                        addressId = addressId,
                        address = address,
                        method = method,
                        userDetails = userDetails,
                    ),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "edit_address_failed",
        )
    }

    /**
     * Unlike the other failure handlers, this one leaves the overlay alone, because the add path
     * shows button loading indicators rather than the overlay.
     */
    override fun onAddAddressFailed(
        address: Address,
        userDetails: UserDetails,
    ) {
        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.manage_addresses_add_error_message),
                actions = listOf(
                    DalraRaAction.RetryAddAddress(
                        address = address,
                        userDetails = userDetails,
                    ),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "add_address_failed",
        )
    }

    override fun onCanEditAddressFailed(addressId: String) {
        hideDialogContainer()

        showAlertOnce(
            childFragmentManager,
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.manage_addresses_edit_error_message),
                actions = listOf(
                    DalraRaAction.RetryCanEditAddress(addressId = addressId),
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "can_edit_address_failed",
        )
    }

    /**
     * Stops the button indicators started by updateAddress and scrolls the list back to the top
     * before showing the success snackbar.
     */
    override fun onSaveSucceeded() {
        stopLoadingIndicators()
        binding.nestedScrollView.smoothScrollTo(0, 0)
        showUpdatedSnackbar()
    }

    /**
     * Only edit and delete row actions start work; any other action is ignored.
     */
    override fun dispatchAddressAction(action: AddressViewAction, addressId: String) {
        when (action) {
            is AddressViewAction.EditAddressAction -> editAddressAfterCheck(addressId)
            is AddressViewAction.DeleteAddressAction -> deleteAddressAfterCheck(addressId)
            else -> Unit
        }
    }

    /**
     * The base handling runs first; then retries of the check steps run the check again, an edit
     * retry resubmits the stored values, and both delete actions remove the address directly.
     */
    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)

        when (action) {
            is DalraRaAction.RetryCanEditAddress -> {
                editAddressAfterCheck(addressId = action.addressId)
            }
            is DalraRaAction.RetryEditAddress -> {
                editAddress(
                    addressId = action.addressId,
                    newAddress = action.address,
                    method = action.method,
                    details = action.userDetails,
                )
            }
            is DalraRaAction.RetryCanDeleteAddress -> {
                deleteAddressAfterCheck(addressId = action.addressId)
            }
            is DalraRaAction.RetryDelete -> {
                deleteAddress(addressId = action.addressId)
            }
            is DalraRaAction.Delete -> {
                deleteAddress(addressId = action.addressId)
            }
            else -> Unit
        }
    }

    /**
     * The overlay stays up until a callback that calls hideDialogContainer runs, such as
     * openEditAddressForm or onCanEditAddressFailed.
     */
    private fun editAddressAfterCheck(addressId: String) {
        showDialogContainer()

        viewModel.selectAddress(addressId)
    }

    /**
     * Shared by the form result and the edit retry; the overlay stays up until onAddressEdited or
     * onEditAddressFailed hides it.
     */
    private fun editAddress(
        addressId: String,
        newAddress: Address,
        method: String,
        details: UserDetails,
    ) {
        showDialogContainer()

        viewModel.updateAddress(addressId, newAddress, method, details)
    }

    /**
     * Opens the form in edit mode with the current address and user details on
     * editAddressLauncher, so the edited values come back to handleEditAddressResult.
     */
    override fun openEditAddressForm(
        address: Address,
        userDetails: UserDetails,
        displayOnlyUkAndCi: Boolean,
    ) {
        hideDialogContainer()

        AddressFormNavigator(
            fragment = this,
            launcher = editAddressLauncher,
            address = address,
            displayCountry = true,
            displayAddressDetailsTitle = true,
            displayUKAndChannelIslandsOnly = displayOnlyUkAndCi,
            displayUserDetails = true,
            userDetails = userDetails,
            isEditAddress = true,
        ).start()
    }

    /**
     * A cancelled result, no data, or a missing original id returns quietly, but a missing
     * address, user details or fill method throws IllegalArgumentException.
     */
    private fun handleEditAddressResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        if (data == null) return

        val addressId = data.getStringExtra("ORIGINAL_ADDRESS_ID_EXTRA") ?: return
        // On API 33 and above the typed getParcelableExtra is used; older versions read an untyped
        // Parcelable and cast safely, so an extra of the wrong type becomes null and then throws.
        val address: Address = (if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableExtra("ADDRESS_EXTRA", Address::class.java)
        } else {
            data.getParcelableExtra<Parcelable>("ADDRESS_EXTRA") as? Address
        }) ?: throw IllegalArgumentException("Required value was null.")
        val userDetails: UserDetails = (if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableExtra("USER_DETAILS_EXTRA", UserDetails::class.java)
        } else {
            data.getParcelableExtra<Parcelable>("USER_DETAILS_EXTRA") as? UserDetails
        }) ?: throw IllegalArgumentException("Required value was null.")
        val addressFillMethod: AddressFillMethod = (if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod::class.java)
        } else {
            data.getParcelableExtra<Parcelable>("ADDRESS_FILL_METHOD_EXTRA") as? AddressFillMethod
        }) ?: throw IllegalArgumentException("Required value was null.")

        // The fill method is passed on as its value string, which is the form the view model's
        // update call and the retry action take.
        editAddress(
            addressId = addressId,
            newAddress = address,
            method = addressFillMethod.value,
            details = userDetails,
        )
    }

    /**
     * Shows the overlay and passes the id to the view model's setDefaultAddress; callbacks such as
     * onDeleteConfirmation or onCanDeleteAddressFailed hide the overlay again.
     */
    private fun deleteAddressAfterCheck(addressId: String) {
        showDialogContainer()

        viewModel.setDefaultAddress(addressId)
    }

    /**
     * Sets no overlay or indicator here; the outcome arrives through onAddressDeleted or
     * onDeleteFailed.
     */
    private fun deleteAddress(addressId: String) {
        viewModel.removeAddress(addressId)
    }

    /**
     * Starts the button indicators and submits the new address through the view model's
     * addAddress, using the fill method's value string.
     */
    private fun updateAddress(newAddress: Address, method: AddressFillMethod, details: UserDetails) {
        startLoadingIndicators()

        viewModel.addAddress(newAddress, method.value, details)
    }

    /**
     * Unlike the edit handler, this one does not return early on null data: each data?. lookup
     * then yields null, so an OK result without data throws.
     */
    private fun handleAddAddressResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        val address: Address = (if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableExtra("ADDRESS_EXTRA", Address::class.java)
        } else {
            data?.getParcelableExtra<Parcelable>("ADDRESS_EXTRA") as? Address
        }) ?: throw IllegalArgumentException("Required value was null.")
        val userDetails: UserDetails = (if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableExtra("USER_DETAILS_EXTRA", UserDetails::class.java)
        } else {
            data?.getParcelableExtra<Parcelable>("USER_DETAILS_EXTRA") as? UserDetails
        }) ?: throw IllegalArgumentException("Required value was null.")
        val addressFillMethod: AddressFillMethod = (if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableExtra("ADDRESS_FILL_METHOD_EXTRA", AddressFillMethod::class.java)
        } else {
            data?.getParcelableExtra<Parcelable>("ADDRESS_FILL_METHOD_EXTRA") as? AddressFillMethod
        }) ?: throw IllegalArgumentException("Required value was null.")

        // The values go on in the order updateAddress takes them: address, fill method, then user
        // details.
        updateAddress(address, addressFillMethod, userDetails)
    }

    companion object
}
