/*
 * Runs a link-card screen: a card number field, an address section and a marketing-preferences
 * Compose block, all driven by one view model built from the "flow" fragment argument. User input
 * is sent to the view model as AddressEvent actions. The view model's uiState is drawn back onto
 * the views, and its navigationEvents open address forms, a selection sheet, dialogs or snackbars.
 * Results from the address forms and the sheet go back to the view model as more events. When the
 * Finish effect arrives, the screen either navigates inside the card graph or finishes the
 * activity with RESULT_OK.
 */
package com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments

import app.address.action.AddressViewAction
import sellelia.AddressEvent
import app.navigation3.AddressFormNavigator
import app.customer.addressmapping.AddressSelectionListener
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import app.address6.AddressViewState
import app.address5.AddressActions
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import contact.addresses.ContactAddressCandidates
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import sellelia.SelleLiaState as RalteZoCardViewEffect
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoViewState
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import app.databinding.LinkRalteZoCardBinding
import javax.inject.Inject
import app.ui.KeyboardVisibilityObserver
import kotlinx.coroutines.launch
import app.linkcard.compose.InjectedLinkCardFragment
import app.linkcard.compose.LinkCardComposables
import quanetix.ui.compose.QuaneTixHeaderOptionsFooter
import disposableextensions.addTo
import app.extensions2.viewLifecycleScope as fragmentScope
import app.address7.AddressSelectionSheet
import app.snackbar.messages.SnackbarUtils
import app.typography.AlratoTheme
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.showAlertOnce
import app.util.HtmlFormatter
import app.raltezo.nomembership.RalteZoCardViewModel
import app.raltezo.nomembership.RalteZoCardViewModelFactory
import app.raltezo.nomembership.NoMembershipViewModel

/**
 * Hosts the screen and is also its own address-selection listener and address-action handler, so
 * address callbacks arrive here and are turned into view model events.
 */
class LinkRalteZoCardFragment : InjectedLinkCardFragment<LinkRalteZoCardBinding>(), AddressSelectionListener, AddressActions {
    @Inject
    internal lateinit var assistedFactory: RalteZoCardViewModel.Factory

    override val screenName = FirebaseScreen.LoyaltyCardLink
    override val logTag = "LinkRalteZoCardFragment"

    // Address Flows
    private val addressLookupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered at construction time as the Activity Result API requires; launchCardScanner
        // uses this launcher, so its result always ends up in handleAddressPickerResult.
        handleAddressPickerResult(it.resultCode, it.data)
    }
    private val addressEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Receives the result of the form opened by showAddressEditor.
        handleAddressEditResult(it.resultCode, it.data)
    }

    /**
     * Reads the arguments again on every access and throws if "flow" is missing, so it is only
     * usable once the fragment has arguments.
     */
    private val cardFlow get() = requireNotNull(requireArguments().parcelableCompat<RalteZoCardFlow>("flow"))

    /**
     * The factory gets the fixed LinkRalteZoCard operation type plus the same "flow" argument that
     * cardFlow reads, so the view model and the fragment agree on the flow.
     */
    private val viewModel: NoMembershipViewModel by viewModels<RalteZoCardViewModel> {
        RalteZoCardViewModelFactory(
            assistedFactory,
            RalteZoCardOperationType.LinkRalteZoCard,
            requireNotNull(arguments?.parcelableCompat<RalteZoCardFlow>("flow")),
        )
    }

    private val addressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Every edit is forwarded in full; a null Editable is sent as an empty string, so the
            // view model never receives null.
            viewModel.onAction(AddressEvent.CardNumberChanged(s?.toString() ?: ""))
        }
    }

    override fun setupBinding(): LinkRalteZoCardBinding {
        return LinkRalteZoCardBinding.inflate(layoutInflater)
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        setupContactAddressButton() // Switch button copy depending on previous contact address details
        setupAddressErrorUi(binding.errorView)
        setupQuaneTixUi(binding.quaneTixComposeView)
    }

    override fun clearUiBindings() {
        // Pairs with addEditTextWatcher in setupUiBindings; without this removal, binding again
        // would leave two watchers sending each edit twice.
        binding.cardNumberInput.removeEditTextWatcher(addressTextWatcher)
        super.clearUiBindings()
    }

    override fun setupUiBindings() {
        // Runs before the collectors below start, so SetupWithAddress reaches the view model
        // before any state is drawn.
        dispatchInitialAddress()
        val viewBinding = binding

        // Buttons
        viewBinding.linkCardButton
            .bindClickListener { submitLinkRequest() }
            .addTo(disposables)
        viewBinding.addContactAddress.root
            .bindThrottledTouch { onSelectionCleared() }
            .addTo(disposables)

        // Keyboard
        KeyboardVisibilityObserver(requireActivity())
            .observeKeyboardState()
            .subscribe { keyboard -> if (keyboard.isClosed) viewBinding.cardNumberInput.clearFocus() }
            .addTo(disposables)

        // Card Number
        binding.cardNumberInput.addEditTextWatcher(addressTextWatcher)
        // Losing focus sends Confirmed; because the keyboard observer above clears focus when the
        // keyboard closes, closing the keyboard also confirms the number.
        binding.cardNumberInput.addOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onAction(AddressEvent.Confirmed)
        }

        // View state and effects
        fragmentScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below RESUMED and restarts on
            // return; effects below use STARTED, so they are still handled while the view is
            // paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { handleViewState(it) }
            }
        }
        fragmentScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { handleViewEffect(it) }
            }
        }
    }

    /**
     * The enter-address message animates in and out whenever displayNoAddressErrorView changes,
     * reading the same uiState as handleViewState.
     */
    private fun setupAddressErrorUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                // Error states
                val viewState by viewModel.uiState.collectAsStateWithLifecycle()
                AnimatedVisibility(
                    visible = viewState.displayNoAddressErrorView,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                    content = LinkCardComposables.enterAddressLambda,
                )
            }
        }
    }

    private fun setupContactAddressButton() {
        binding.addressSummaryView.setListener(this)
        binding.addContactAddress.label.text = getString(
            if (requireArguments().getBoolean("has_contact_address")) {
                R.string.change_contact_address
            } else {
                R.string.edit_contact_details_add_address
            },
        )
    }

    /**
     * Marketing options read quaneTixState and send user choices straight to
     * viewModel::handleAction, separately from the AddressEvent path.
     */
    private fun setupQuaneTixUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                val uiState by viewModel.quaneTixState.collectAsStateWithLifecycle()

                QuaneTixHeaderOptionsFooter(
                    uiState,
                    viewModel::handleAction,
                    descriptionId = R.string.marketing_preferences_description_my_alrato,
                    showDetails = true,
                )
            }
        }
    }

    private fun dispatchInitialAddress() {
        // A cached primary address wins: when it is present, both the address and the user details
        // come from it. Otherwise each one falls back to its own argument, and either may still be
        // null.
        val primaryAddress = requireArguments().parcelableCompat<CachedAddress>("primary_address")
        val selectedAddress = primaryAddress?.toAddress()
            ?: requireArguments().parcelableCompat<Address>("address_extra")
        val selectedUserDetails = primaryAddress?.toUserDetails()
            ?: requireArguments().parcelableCompat<UserDetails>("user_details")

        viewModel.onAction(AddressEvent.SetupWithAddress(selectedAddress, selectedUserDetails))
    }

    // Events
    private fun handleViewState(viewState: RalteZoViewState) {
        // Text state
        val addressesViewState = viewState.addressesViewState.addressViewState
        // Only the Loaded state counts as having an address; Idle and any other state use the
        // no-address title. The string goes through HtmlFormatter, so it can hold markup.
        val addressHeaderId = if ((addressesViewState is AddressViewState.Loaded)) {
            R.string.address_title
        } else {
            R.string.no_address_title
        }
        with(binding) {
            addressTitle.text =
                HtmlFormatter.toSpanned(getString(addressHeaderId))

            // Card number text field
            cardNumberInput.enableErrorState(viewState.cardNumberErrors?.toList() ?: emptyList())
            // The card icon appears only for a non-blank number; for "" or "   " the value 0 is
            // passed, which means no drawable.
            cardNumberInput.setCompoundDrawables(if (viewState.cardNumber.isNotBlank()) {
                R.drawable.ic_my_alrato_card
            } else {
                0
            }, R.dimen.link_card_alrato_card_icon_padding)

            // Address picker
            addressSummaryView.isVisible = (addressesViewState is AddressViewState.Loaded)
            // The summary is visible only when Loaded and the add button only when Idle, so any
            // other state hides both.
            addContactAddress.root.isVisible = addressesViewState is AddressViewState.Idle
            if (addressesViewState is AddressViewState.Loaded) {
                // setupState runs only for Loaded, because only that state carries the data the
                // summary shows.
                addressSummaryView.setupState(addressesViewState)
            }

            // Button
            linkCardButton.setState(viewState.buttonState)
        }
    }

    private fun handleViewEffect(viewEffect: RalteZoCardViewEffect) {
        when (viewEffect) {
            // Address flows
            is RalteZoCardViewEffect.GoToEditAddress -> showAddressEditor(viewEffect.selectedAddress, viewEffect.selectedUserDetails)
            is RalteZoCardViewEffect.ChangeAddress -> showSelectAddressSheet(selectedAddress = viewEffect.selectedAddressSummary, addressCandidates = viewEffect.addressCandidates)
            // Flow completion
            is RalteZoCardViewEffect.Finish -> onFlowCompleted()
            // Each effect maps to exactly one UI reaction; several of them share the
            // request-failed snackbar.
            RalteZoCardViewEffect.Saving -> showNotAllowedToEditDialog()
            RalteZoCardViewEffect.Saved -> showContactAddressUpdated()
            RalteZoCardViewEffect.Loaded,
            RalteZoCardViewEffect.Started, RalteZoCardViewEffect.Editing, RalteZoCardViewEffect.Failed,
            -> showRequestFailedSnackbar()

            // Idle opens the contact address form through addressLookupLauncher.
            RalteZoCardViewEffect.Idle -> launchCardScanner()
        }
    }

    // Actions
    private fun submitLinkRequest() {
        // The link button sends only this event; the view model decides what happens next and
        // answers through uiState and navigationEvents.
        viewModel.onAction(AddressEvent.Closed)
    }

    private fun onFlowCompleted() {
        // Called for every flow before branching, so it also runs when the activity is about to
        // finish.
        viewModel.launchCaldeTiaFlow(cardFlow.source, cardFlow.isRalteZo())

        // The RalteZo flow stays in this navigation graph. Every other flow returns RESULT_OK
        // with an empty Intent and finishes the activity.
        if (cardFlow == RalteZoCardFlow.RalteZo) {
            navigateToRalteZoCard()
        } else {
            requireActivity().run {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onSelectionCleared() {
        viewModel.onAction(AddressEvent.Dismissed)
    }

    override fun onAddressSelected(address: SelectableAddress) {
        // Only CachedAddress selections are forwarded; any other SelectableAddress is ignored
        // without feedback.
        if (address is CachedAddress) {
            viewModel.onAction(AddressEvent.AnotherAddressSelected(address.toAddress(), address.toUserDetails()))
        }
    }

    override fun dispatchAddressAction(action: AddressViewAction, addressId: String) {
        // EditAddressAction sends Completed, both change actions send Retried, and every other
        // action is ignored.
        when (action) {
            AddressViewAction.EditAddressAction -> viewModel.onAction(AddressEvent.Completed)
            AddressViewAction.ChangeAddressAction, AddressViewAction.SelectDifferentAddressAction -> viewModel.onAction(AddressEvent.Retried)
            else -> { /* Do nothing */
            }
        }
    }

    private fun launchCardScanner() {
        // createForContact takes no address, unlike showAddressEditor, so the form opens without
        // prefilled data.
        AddressFormNavigator.createForContact(
            fragment = this,
            launcher = addressLookupLauncher,
        ).start()
    }

    private fun showSelectAddressSheet(selectedAddress: AddressSummary, addressCandidates: ContactAddressCandidates) {
        // The sheet takes an ArrayList, so the candidate addresses are copied into one.
        val candidateAddresses = ArrayList(addressCandidates.addresses)
        val dialog = AddressSelectionSheet.newInstance(
            currentAddress = selectedAddress,
            titleResId = R.string.select_different_address_bottom_sheet_label,
            bottomActionLabelResId = R.string.pick_address_sheet_add_new_address,
            addresses = ArrayList(candidateAddresses),
        )
        // Sets this fragment as the sheet's target; the fragment implements
        // AddressSelectionListener, which provides onAddressSelected and onSelectionCleared.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, 132)
        dialog.show(parentFragmentManager, "SelectAddressDialogFragment")
    }

    private fun showAddressEditor(selectedAddress: Address, selectedUserDetails: UserDetails) {
        // Prefills the form with the address and user details from the GoToEditAddress effect; its
        // result is handled by handleAddressEditResult.
        AddressFormNavigator.create(
            fragment = this,
            launcher = addressEditLauncher,
            address = selectedAddress,
            userDetails = selectedUserDetails,
        ).start()
    }

    private fun showNotAllowedToEditDialog() {
        val dialogConfig = AlertConfig(
            title = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_title),
            message = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_message),
            actions = listOf(AlertAction.Defaults.Ok),
        )
        // The tag EDIT_ADDRESS_ERROR names the alert in the child fragment manager that
        // showAlertOnce works with.
        childFragmentManager.showAlertOnce(
            alertConfig = dialogConfig,
            tag = "EDIT_ADDRESS_ERROR",
        )
    }

    private fun showContactAddressUpdated() {
        SnackbarUtils.showSnackbar(
            view = binding.root,
            text = getString(R.string.contact_address_updated),
        )
    }

    private fun showRequestFailedSnackbar() {
        // The snackbar offers only a dismiss action and no retry.
        SnackbarUtils.showActionSnackbar(
            view = binding.root,
            text = getString(R.string.snackbar_the_request_failed),
            actionText = getString(R.string.snackbar_dismiss),
        )
    }

    // Results
    private fun handleAddressPickerResult(resultCode: Int, data: Intent?) {
        // Cancelled or other non-OK results are dropped with no event. Missing address or
        // user-details extras are replaced by empty defaults, but the fill-method extra must be
        // present, because !! throws when it is absent.
        if (resultCode != Activity.RESULT_OK) return
        val selectedAddress = data?.parcelableExtraCompat<Address>("ADDRESS_EXTRA") ?: Address()
        val selectedUserDetails = data?.parcelableExtraCompat<UserDetails>("USER_DETAILS_EXTRA") ?: UserDetails()
        val addressFillMethod = data?.parcelableExtraCompat<AddressFillMethod>("ADDRESS_FILL_METHOD_EXTRA")
        viewModel.onAction(AddressEvent.AddressAdded(selectedAddress, selectedUserDetails, addressFillMethod!!))
    }

    private fun handleAddressEditResult(resultCode: Int, data: Intent?) {
        // Follows the same rules as handleAddressPickerResult but sends AddressEdited instead of
        // AddressAdded.
        if (resultCode != Activity.RESULT_OK) return
        val selectedAddress = data?.parcelableExtraCompat<Address>("ADDRESS_EXTRA") ?: Address()
        val selectedUserDetails = data?.parcelableExtraCompat<UserDetails>("USER_DETAILS_EXTRA") ?: UserDetails()
        val addressFillMethod = data?.parcelableExtraCompat<AddressFillMethod>("ADDRESS_FILL_METHOD_EXTRA")
        viewModel.onAction(AddressEvent.AddressEdited(selectedAddress, selectedUserDetails, addressFillMethod!!))
    }

    private fun setupToolbar() {
        binding.toolbarLayout.titleView.text = getString(
            if (cardFlow.isRegistrationFlow()) {
                R.string.raltezo_card_toolbar_title
            } else {
                R.string.title_link_my_alrato
            },
        )
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The back arrow goes through the activity's back dispatcher, so any registered back
        // callbacks run, just as for the system back button.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun navigateToRalteZoCard() {
        // The result is set before navigating, so it is waiting when the card screen registers its
        // listener for "linkRalteZoRequest".
        parentFragmentManager.setFragmentResult("linkRalteZoRequest", bundleOf("show_link_card_success" to true))
        // Popping up to and including my_alrato_card_nav_graph removes the whole card graph before
        // the card screen is added, so back does not return to this link screen.
        findNavController().navigate(
            R.id.my_alrato_card_screen,
            null,
            NavOptions.Builder()
                .setPopUpTo(R.id.my_alrato_card_nav_graph, true)
                .build(),
        )
    }
}

// Reads a parcelable argument with the typed API on Android 13+ and the legacy API below it
private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed overload checks the class, so a value of another type comes back as null
        // instead of being cast.
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<T>(key)
    }

// Reads a parcelable extra with the typed API on Android 13+; below it, values of another type are ignored
private inline fun <reified T : Parcelable> Intent.parcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        // getParcelableExtra<Parcelable> avoids an unchecked cast, and as? returns null rather
        // than throwing ClassCastException.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
