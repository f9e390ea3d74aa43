/*
 * Runs the screen for joining the loyalty card. It reads the flow, addresses and user details from
 * the fragment arguments and hands them to the view model as AddressEvent actions. User clicks,
 * address sheet and summary callbacks, and the results of two address-form activity launchers also
 * become AddressEvent actions. The view model answers through two streams. uiState sets the
 * titles, view visibility and button state, while navigationEvents opens forms, sheets, dialogs or
 * snackbars, or ends the screen. The view model can only be built once assistedFactory is set and
 * the arguments hold the flow.
 */
package com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import androidx.navigation.fragment.findNavController
import app.address.action.AddressViewAction
import app.address7.AddressSelectionSheet
import app.address5.AddressActions
import app.address6.AddressViewState
import app.composables.BaseComposeFragment
import app.composables.NoMembershipComposables
import app.customer.addressmapping.AddressSelectionListener
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import app.databinding.JoinRalteZoFragmentBinding
import app.extensions2.navigateWithSelectedTab
import app.extensions2.viewLifecycleScope
import app.raltezo.nomembership.RalteZoCardViewModel
import app.raltezo.nomembership.RalteZoCardViewModelFactory
import app.raltezo.nomembership.NoMembershipViewModel
import app.navigation3.AddressFormNavigator
import app.registration.launch.GetStartedLauncher
import disposableextensions.addTo
import app.screen4.ScreenEvent
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.showAlertOnce
import app.snackbar.messages.SnackbarUtils
import app.typography.AlratoTheme
import app.util.HtmlFormatter
import app.view.clicks.bindThrottledTouch
import sellelia.AddressEvent
import sellelia.SelleLiaState as RalteZoCardViewEffect
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoViewState
import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import contact.addresses.ContactAddressCandidates
import kotlinx.coroutines.launch
import quanetix.ui.compose.QuaneTixHeaderOptionsFooter

/**
 * setupAddressSummary registers this fragment as the summary's listener, and
 * showSelectAddressSheet sets it as the sheet's target fragment. Callbacks from both components
 * therefore arrive here as overrides.
 */
class JoinRalteZoFragment : BaseComposeFragment<JoinRalteZoFragmentBinding>(), AddressSelectionListener, AddressActions {

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment is created. launchAddressSearch uses it, and its result goes through
     * handleAddressEditResult, which reports AddressAdded.
     */
    private val addressPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onAddressPickerResult(result)
        }

    private fun onAddressPickerResult(result: ActivityResult) {
        handleAddressEditResult(result.resultCode, result.data)
    }

    /**
     * launchAddressEditor uses this launcher, and its result goes through
     * handleAddressSelectionResult, which reports AddressEdited.
     */
    private val addressEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onAddressEditResult(result)
        }

    private fun onAddressEditResult(result: ActivityResult) {
        handleAddressSelectionResult(result.resultCode, result.data)
    }

    /**
     * The factory lambda runs on the first access to viewModel. By then assistedFactory must be
     * set and the arguments must hold KEY_FLOW. The operation type is always JoinRalteZoCard
     * here.
     */
    private val viewModel: NoMembershipViewModel by viewModels<RalteZoCardViewModel>(
        factoryProducer = {
            RalteZoCardViewModelFactory(
                assistedInjectFactory = assistedFactory,
                operationType = RalteZoCardOperationType.JoinRalteZoCard,
                navigationFlow = readCardFlow(),
            )
        },
    )

    /**
     * Uses the typed getParcelable on API 33 and later, and the deprecated untyped one before
     * that. requireNotNull throws IllegalArgumentException when the arguments are null or lack
     * KEY_FLOW. The view model factory, setupToolbar, handlePostCardJoinAction and
     * navigateToSuccessScreen all call this, so each of them needs the flow present.
     */
    private fun readCardFlow(): RalteZoCardFlow {
        @Suppress("DEPRECATION")
        return requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(KEY_FLOW, RalteZoCardFlow::class.java)
            } else {
                arguments?.getParcelable<RalteZoCardFlow>(KEY_FLOW)
            },
        )
    }

    override val logTag = "JoinRalteZoFragment"

    override val screenName = FirebaseScreen.LoyaltyCardJoin

    /**
     * The viewModel factory lambda reads this field, so it must be assigned before viewModel is
     * first accessed. If it is read while unset, it throws UninitializedPropertyAccessException.
     */
    internal lateinit var assistedFactory: RalteZoCardViewModel.Factory

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        // isScanAndPayFlow treats a missing flow as false and picks the plain title. setupToolbar,
        // which runs just before, reads the flow with readCardFlow and already throws in that
        // case.
        binding.joinRalteZoTitle.setText(if (isScanAndPayFlow()) R.string.join_raltezo_title_scan_pay_go else R.string.join_raltezo_title)
        setupAddressSummary()
        setupAddressErrorUi(binding.errorView)
        setupQuaneTixUi(binding.quaneTixView)
    }

    /**
     * The initial address is sent to the view model before the clicks are bound and before either
     * collector starts.
     */
    override fun setupUiBindings() {
        loadInitialAddress()
        // The join button sends AddressEvent.Closed. The subscription is added to disposables so
        // that it is released together with them.
        binding.joinRalteZoButton.bindClickListener { sendRetryAction() }.addTo(disposables)
        // A touch on the add-address row takes the same path as the AddressSelectionListener
        // callback and sends Dismissed.
        binding.addAddressContainer.root.bindThrottledTouch { onSelectionCleared() }

        // repeatOnLifecycle cancels this collection when the view drops below RESUMED and restarts
        // it on resume, so handleViewState only touches views while the view is resumed.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect(::handleViewState)
            }
        }

        // Effects are collected from STARTED, which is a wider window than uiState uses. Effects
        // that arrive while the view is started but not resumed are still handled.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect(::handleViewEffect)
            }
        }
    }

    override fun setupBinding(): JoinRalteZoFragmentBinding = JoinRalteZoFragmentBinding.inflate(layoutInflater)

    /**
     * Only CachedAddress selections are forwarded, and any other SelectableAddress is ignored. The
     * address and the user details are both derived from the same cached entry.
     */
    override fun onAddressSelected(address: SelectableAddress) {
        if (address is CachedAddress) {
            val selectedAddress = address.toAddress()
            val userDetails = address.toUserDetails()
            viewModel.onAction(
                action = AddressEvent.AnotherAddressSelected(
                    address = selectedAddress,
                    userDetails = userDetails,
                ),
            )
        }
    }

    override fun onSelectionCleared() {
        viewModel.onAction(action = AddressEvent.Dismissed)
    }

    /**
     * EditAddressAction sends Completed, ChangeAddressAction and SelectDifferentAddressAction send
     * Retried, and every other action does nothing.
     */
    override fun dispatchAddressAction(action: AddressViewAction, addressId: String) {
        when (action) {
            AddressViewAction.EditAddressAction -> viewModel.onAction(action = AddressEvent.Completed)
            AddressViewAction.ChangeAddressAction,
            AddressViewAction.SelectDifferentAddressAction,
            -> viewModel.onAction(action = AddressEvent.Retried)
            else -> Unit
        }
    }

    /**
     * Bound to the join button, and sends AddressEvent.Closed.
     */
    private fun sendRetryAction() {
        viewModel.onAction(action = AddressEvent.Closed)
    }

    /**
     * Shows the no-address prompt while uiState.displayNoAddressErrorView is true, fading and
     * expanding it in, then fading and shrinking it out. This collector runs inside the
     * composition and is separate from the RESUMED collector in setupUiBindings.
     */
    private fun setupAddressErrorUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                AnimatedVisibility(
                    visible = uiState.displayNoAddressErrorView,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                    content = NoMembershipComposables.enterAddressContent,
                )
            }
        }
    }

    /**
     * Labels the add-address row "change" when KEY_HAS_CONTACT_ADDRESS is true and "add"
     * otherwise. A missing key reads as false. requireArguments throws if the fragment has no
     * arguments.
     */
    private fun setupAddressSummary() {
        binding.addressSummary.setListener(this)
        val buttonText = if (requireArguments().getBoolean(KEY_HAS_CONTACT_ADDRESS)) {
            R.string.change_contact_address
        } else {
            R.string.edit_contact_details_add_address
        }
        binding.addAddressContainer.addressTitle.text = getString(buttonText)
    }

    /**
     * Passes viewModel::handleAction as the callback, so changes made in the options UI go
     * straight to the view model rather than through onAction.
     */
    private fun setupQuaneTixUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                val quaneTix by viewModel.quaneTixState.collectAsStateWithLifecycle()
                QuaneTixHeaderOptionsFooter(
                    quaneTix,
                    viewModel::handleAction,
                    descriptionId = R.string.marketing_preferences_description_my_alrato,
                    showDetails = true,
                )
            }
        }
    }

    /**
     * The toolbar back arrow delegates to the back-press dispatcher, so it behaves the same as a
     * system back press.
     */
    private fun handleNavigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Picks the address and the user details separately. Each one comes from KEY_PRIMARY_ADDRESS
     * when that key is set, and otherwise from its own key. For example, with only
     * KEY_SELECTED_ADDRESS and KEY_USER_DETAILS set, both values come from those keys. With none
     * of the three keys set, SetupWithAddress receives two nulls.
     */
    @Suppress("DEPRECATION")
    private fun loadInitialAddress() {
        val previousAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_PRIMARY_ADDRESS, CachedAddress::class.java)
        } else {
            requireArguments().getParcelable<CachedAddress>(KEY_PRIMARY_ADDRESS)
        }
        // Without a primary address, fall back to the address and details passed in the arguments.
        val address = previousAddress?.toAddress()
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_SELECTED_ADDRESS, Address::class.java)
            } else {
                requireArguments().getParcelable<Address>(KEY_SELECTED_ADDRESS)
            }
        val userDetails = previousAddress?.toUserDetails()
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_USER_DETAILS, UserDetails::class.java)
            } else {
                requireArguments().getParcelable<UserDetails>(KEY_USER_DETAILS)
            }
        viewModel.onAction(
            action = AddressEvent.SetupWithAddress(
                address = address,
                userDetails = userDetails,
            ),
        )
    }

    /**
     * Opens the contact address form through addressPickerLauncher, and its result arrives at
     * handleAddressEditResult. handleViewEffect calls this for the Idle effect.
     */
    private fun launchAddressSearch() {
        AddressFormNavigator
            .createForContact(this, addressPickerLauncher)
            .start()
    }

    /**
     * Copies the candidates into an ArrayList for the sheet and sets this fragment as the sheet's
     * target fragment. handleViewEffect calls this for the ChangeAddress effect.
     */
    private fun showSelectAddressSheet(
        selectedAddress: AddressSummary,
        addressCandidates: ContactAddressCandidates,
    ) {
        AddressSelectionSheet.newInstance(
            currentAddress = selectedAddress,
            titleResId = R.string.select_different_address_bottom_sheet_label,
            bottomActionLabelResId = R.string.pick_address_sheet_add_new_address,
            addresses = ArrayList(addressCandidates.addresses),
        ).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(this@JoinRalteZoFragment, 132)
        }.show(parentFragmentManager, "SelectAddressDialogFragment")
    }

    /**
     * Opens the address form prefilled with the given address and details through
     * addressEditLauncher. Its result arrives at handleAddressSelectionResult.
     */
    private fun launchAddressEditor(selectedAddress: Address, userDetails: UserDetails) {
        AddressFormNavigator
            .create(
                fragment = this,
                launcher = addressEditLauncher,
                address = selectedAddress,
                userDetails = userDetails,
            )
            .start()
    }

    /**
     * Starts the get-started flow at its join-success destination, then sets RESULT_OK and
     * finishes the host activity. The launch is started before the activity closes.
     */
    private fun finishWithSuccess() {
        GetStartedLauncher(
            context = requireContext(),
            navDestination = GetStartedNavDestination.JoinRalteZoSuccess,
        ).launch()
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Registration flows get the card toolbar title and every other flow gets the join title.
     * readCardFlow throws if the flow argument is missing.
     */
    private fun setupToolbar() {
        val toolbarTitle = if (readCardFlow().isRegistrationFlow()) {
            R.string.raltezo_card_toolbar_title
        } else {
            R.string.join_raltezo_toolbar_title
        }
        binding.toolbar.titleView.text = getString(toolbarTitle)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.toolbar.setNavigationOnClickListener(::handleNavigateBack)
    }

    /**
     * Shown for the Saving effect. showAlertOnce receives a fixed tag on childFragmentManager.
     */
    private fun showAddressEditNotAllowedDialog() {
        val alertConfig = AlertConfig(
            title = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_title),
            message = StringContent.Resources(R.string.manage_addresses_not_allowed_to_edit_dialog_message),
            actions = listOf(AlertAction.Defaults.Ok),
        )
        childFragmentManager.showAlertOnce(
            alertConfig = alertConfig,
            tag = "EDIT_ADDRESS_ERROR",
        )
    }

    /**
     * Shown for the Saved effect.
     */
    private fun showAddressUpdatedSnackbar() {
        SnackbarUtils.showSnackbar(
            view = binding.root,
            text = getString(R.string.contact_address_updated),
        )
    }

    /**
     * Shown for the Loaded, Editing, Failed and Started effects, and offers a dismiss action.
     */
    private fun showRequestFailedSnackbar() {
        SnackbarUtils.showActionSnackbar(
            view = binding.root,
            text = getString(R.string.snackbar_the_request_failed),
            actionText = getString(R.string.snackbar_dismiss),
        )
    }

    /**
     * First asks the view model to launch the PayGo flow with the flow's source and its isCaldeTia
     * value. It then routes by the post-join action argument. For example, SHOW_SUCCESS_SCREEN
     * with usedUkOrCiAddress true navigates to the success screen with
     * KEY_SHOW_REQUEST_PHYSICAL_CARD set to true.
     */
    private fun handlePostCardJoinAction(usedUkOrCiAddress: Boolean) {
        viewModel.launchPayGoFlow(
            readCardFlow().source,
            readCardFlow().isCaldeTia(),
        )
        // A missing argument, or one that is not a ScreenEvent, counts as CLOSE_SCREEN, which only
        // finishes the activity.
        when (readPostCardJoinAction() ?: ScreenEvent.CLOSE_SCREEN) {
            ScreenEvent.SHOW_SUCCESS_SCREEN -> navigateToSuccessScreen(usedUkOrCiAddress)
            ScreenEvent.OPEN_GET_STARTED_FLOW -> finishWithSuccess()
            ScreenEvent.CLOSE_SCREEN -> requireActivity().finish()
        }
    }

    /**
     * Any result other than RESULT_OK is dropped without sending an event. A missing address
     * becomes Address() and missing user details become UserDetails(). The fill method has no
     * fallback, so fillMethod!! throws when that extra is absent.
     */
    @Suppress("DEPRECATION")
    private fun handleAddressEditResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val address = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra(EXTRA_ADDRESS, Address::class.java)
            } else {
                // Before API 33 the extra is read as a Parcelable and cast with as?, so an extra
                // of another type gives null and then the empty default, not a ClassCastException.
                data?.getParcelableExtra<Parcelable>(EXTRA_ADDRESS) as? Address
            }
            ) ?: Address()
        val userDetails = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra(EXTRA_USER_DETAILS, UserDetails::class.java)
            } else {
                data?.getParcelableExtra<Parcelable>(EXTRA_USER_DETAILS) as? UserDetails
            }
            ) ?: UserDetails()
        val fillMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableExtra(EXTRA_ADDRESS_FILL_METHOD, AddressFillMethod::class.java)
        } else {
            data?.getParcelableExtra<Parcelable>(EXTRA_ADDRESS_FILL_METHOD) as? AddressFillMethod
        }
        viewModel.onAction(
            action = AddressEvent.AddressAdded(
                address = address,
                userDetails = userDetails,
                fillMethod = fillMethod!!,
            ),
        )
    }

    @Suppress("DEPRECATION")
    private fun handleAddressSelectionResult(resultCode: Int, data: Intent?) {
        // Same rules as handleAddressEditResult: non-OK results are dropped and missing extras
        // become empty objects. This one reports AddressEdited instead of AddressAdded.
        if (resultCode != Activity.RESULT_OK) return
        val address = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra(EXTRA_ADDRESS, Address::class.java)
            } else {
                data?.getParcelableExtra<Parcelable>(EXTRA_ADDRESS) as? Address
            }
            ) ?: Address()
        val userDetails = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra(EXTRA_USER_DETAILS, UserDetails::class.java)
            } else {
                data?.getParcelableExtra<Parcelable>(EXTRA_USER_DETAILS) as? UserDetails
            }
            ) ?: UserDetails()
        // As in handleAddressEditResult, the result must carry EXTRA_ADDRESS_FILL_METHOD, because
        // the !! below throws if it is absent.
        val fillMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableExtra(EXTRA_ADDRESS_FILL_METHOD, AddressFillMethod::class.java)
        } else {
            data?.getParcelableExtra<Parcelable>(EXTRA_ADDRESS_FILL_METHOD) as? AddressFillMethod
        }
        viewModel.onAction(
            action = AddressEvent.AddressEdited(
                address = address,
                userDetails = userDetails,
                fillMethod = fillMethod!!,
            ),
        )
    }

    /**
     * Passes the flow and the physical-card flag to the success screen. navigateWithSelectedTab
     * receives both the current screen id and the action id.
     */
    private fun navigateToSuccessScreen(usedUkOrCiAddress: Boolean) {
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.join_my_alrato_card_screen,
            navigateToId = R.id.navigate_from_join_to_success_screen,
            args = bundleOf(
                KEY_FLOW to readCardFlow(),
                KEY_SHOW_REQUEST_PHYSICAL_CARD to usedUkOrCiAddress,
            ),
        )
    }

    /**
     * Reads the argument as a Serializable. It is typed on API 33 and later and cast with as?
     * before that, so a value of another type yields null.
     */
    @Suppress("DEPRECATION")
    private fun readPostCardJoinAction(): ScreenEvent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_POST_CARD_JOIN_ACTION, ScreenEvent::class.java)
        } else {
            requireArguments().getSerializable(KEY_POST_CARD_JOIN_ACTION) as? ScreenEvent
        }
    }

    /**
     * Null-safe check on the flow. Missing arguments, a missing flow, or isCaldeTia being false
     * all return false.
     */
    @Suppress("DEPRECATION")
    private fun isScanAndPayFlow(): Boolean {
        val flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_FLOW, RalteZoCardFlow::class.java)
        } else {
            arguments?.getParcelable<RalteZoCardFlow>(KEY_FLOW)
        }
        return flow?.isCaldeTia() == true
    }

    /**
     * Idle opens the address search, GoToEditAddress opens the editor, and ChangeAddress opens the
     * sheet. Saving shows the not-allowed dialog and Saved the updated snackbar. Loaded, Editing,
     * Failed and Started share the request-failed snackbar, and Finish runs the post-join routing.
     */
    private fun handleViewEffect(effect: RalteZoCardViewEffect) {
        when (effect) {
            RalteZoCardViewEffect.Idle -> launchAddressSearch()
            is RalteZoCardViewEffect.GoToEditAddress -> launchAddressEditor(effect.selectedAddress, effect.selectedUserDetails)
            is RalteZoCardViewEffect.ChangeAddress -> showSelectAddressSheet(effect.selectedAddressSummary, effect.addressCandidates)
            RalteZoCardViewEffect.Saving -> showAddressEditNotAllowedDialog()
            RalteZoCardViewEffect.Saved -> showAddressUpdatedSnackbar()

            RalteZoCardViewEffect.Loaded,
            RalteZoCardViewEffect.Editing,
            RalteZoCardViewEffect.Failed,
            RalteZoCardViewEffect.Started,
            -> showRequestFailedSnackbar()

            is RalteZoCardViewEffect.Finish -> handlePostCardJoinAction(effect.usedUkOrCiAddress)
        }
    }

    /**
     * A Loaded address sets both the title and the summary's visibility. The add-address row shows
     * only in the Idle state, and the summary is filled in only in the Loaded state.
     */
    private fun handleViewState(viewState: RalteZoViewState) {
        val addressViewState = viewState.addressesViewState.addressViewState
        val addressTitle = if (addressViewState is AddressViewState.Loaded) R.string.address_title else R.string.no_address_title
        // The title string resource is converted to a Spanned through HtmlFormatter before it is
        // set.
        binding.joinRalteZoAddress.setText(HtmlFormatter.toSpanned(getString(addressTitle)))
        binding.addressSummary.isVisible = addressViewState is AddressViewState.Loaded
        // For a state that is neither Loaded nor Idle, both the summary and the add-address row
        // are hidden and the no-address title is shown.
        binding.addAddressContainer.root.isVisible = addressViewState is AddressViewState.Idle

        if (addressViewState is AddressViewState.Loaded) {
            binding.addressSummary.setupState(addressViewState)
        }
        // The button state is applied on every emission, whatever the address state is.
        binding.joinRalteZoButton.setState(viewState.buttonState)
    }

    /**
     * The KEY_ constants name fragment argument keys, and the EXTRA_ constants name intent extras
     * read from the address-form results. The two sets use different strings, so
     * KEY_SELECTED_ADDRESS and EXTRA_ADDRESS are not interchangeable.
     */
    companion object {
        private const val KEY_FLOW = "flow"
        private const val KEY_PRIMARY_ADDRESS = "primary_address"
        private const val KEY_SELECTED_ADDRESS = "address_extra"
        private const val KEY_POST_CARD_JOIN_ACTION = "post_card_join_action"
        private const val KEY_HAS_CONTACT_ADDRESS = "has_contact_address"
        private const val KEY_SHOW_REQUEST_PHYSICAL_CARD = "show_request_physical_card"
        private const val KEY_USER_DETAILS = "user_details"
        private const val EXTRA_ADDRESS = "ADDRESS_EXTRA"
        private const val EXTRA_USER_DETAILS = "USER_DETAILS_EXTRA"
        private const val EXTRA_ADDRESS_FILL_METHOD = "ADDRESS_FILL_METHOD_EXTRA"
    }
}
