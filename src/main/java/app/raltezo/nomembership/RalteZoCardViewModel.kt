/*
 * Manages the card-linking screen state. Card number edits, address actions and
 * marketing-preference effects all write into one RalteZoViewState held in mutableState, which
 * uiState merges with the preferences section state. Submission runs in a fixed order: onClosed
 * triggers Validate on the preferences delegate. A Validated effect that is valid and allowed by
 * canSubmit then calls onSubmit, and a successful registration saves preferences, whose outcome
 * comes back as another effect. Address changes go through saveAddress and submitAddress, which
 * resolve an id, reload the address state and candidates, and emit a navigation state.
 */
package app.raltezo.nomembership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sellelia.AddressEvent
import sellelia.AddressEventHandler
import sellelia.SelleLiaState
import analytics.address.AddressEventTracker
import analytics.address.AddressEventTrackerImpl
import analytics.reason.labelOf
import address2.toCachedAddress
import app.address.options.AddressOptionsUseCase
import app.result3.Verdict
import app.formatting.SlotAddressFormatter as AddressUtils
import app.address6.AddressStateFactory
import app.address6.AddressViewState
import app.address6.toAddress
import app.address6.toAddressSummary
import app.address6.toCachedAddress
import app.address6.toUserDetails
import app.analytics7.AnalyticsTracker
import app.customer.address.ContactAddressUpdater
import app.dispatch.DispatcherProvider
import app.loyalty.link.LinkRalteZoEvent
import app.loyalty.link.RegisterForRalteZoEvent
import app.marketing4.QuaneTixContract
import app.marketing4.QuaneTixDelegate
import app.result.Box
import app.validation.ValidationError
import app.validation.Validator
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoViewState
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import app.content4.ValidationState as QuaneTixSideEffect
import app.content4.QuaneTixViewState
import app.content4.PreferencesEventHandler
import app.content4.SavePreferences
import app.content4.Validate
import app.content4.ViewEvent
import com.alrato.ui.buttons.ButtonWithProgressBar
import customer.AddressListLoader
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.persistent.PersistentList
import app.persistent.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import registration.RegisterMembership
import registration.RegistrationResult
import shop.events.LinkMembershipFailedEvent as LinkRalteZoFailedEvent
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod

/**
 * Drives the no-membership My Alrato card screen: card number entry and validation, contact
 * address selection and saving, and membership registration followed by saving marketing
 * preferences. Screen state is kept in mutableState; one-off navigation goes through
 * navigationEvents.
 */
@Suppress("LongParameterList")
internal class RalteZoCardViewModel
/**
 * operationType, navigationFlow and validators come from Factory.create; the other dependencies
 * are injected. The validators list is mutable and can grow later, when registration reports that
 * the card is already linked.
 */
@AssistedInject
constructor(
    @Assisted private val operationType: RalteZoCardOperationType,
    @Assisted val navigationFlow: RalteZoCardFlow,
    @Assisted private val validators: MutableList<Validator>,
    private val registerMembership: RegisterMembership,
    private val dispatchers: DispatcherProvider,
    private val addressViewStateProvider: AddressStateFactory,
    private val updateContactAddress: ContactAddressUpdater,
    private val getAddressOptions: AddressOptionsUseCase,
    private val getContactAddressCandidates: AddressListLoader,
    private val newRelicRecorder: AnalyticsTracker,
    private val logger: Logger,
    private val linkRalteZoEventTracker: LinkRalteZoEvent,
    private val registerForRalteZoEventTracker: RegisterForRalteZoEvent,
    private val customerId: () -> Int,
    private val addressEventsDelegate: AddressEventTrackerImpl,
    private val quaneTixDelegate: QuaneTixDelegate,
) : ViewModel(),
    NoMembershipViewModel,
    AddressEventHandler,
    AddressEventTracker by addressEventsDelegate,
    QuaneTixContract by quaneTixDelegate {

    // Holds every screen field except the preferences section, which comes from quaneTixState and
    // is merged into uiState.
    private val mutableState = MutableStateFlow(RalteZoViewState())
    // Each change of either flow produces a copy of mutableState with quaneTixViewState replaced.
    // Under WhileSubscribed(5000), the combination stops 5 seconds after the last collector
    // leaves, and it starts from an empty RalteZoViewState. Every uiState.value read below
    // therefore sees the last combined value, not mutableState directly.
    override val uiState: StateFlow<RalteZoViewState> =
        combine(mutableState, quaneTixState) { currentState, quaneTixState ->
            currentState.copy(quaneTixViewState = quaneTixState)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = RalteZoViewState(),
        )
    // This is a SharedFlow with no replay or buffer, so emit waits for active collectors, and an
    // event emitted while nothing collects is dropped rather than kept.
    override val navigationEvents = MutableSharedFlow<SelleLiaState>()

    val quaneTixEffects: SharedFlow<QuaneTixSideEffect>
        get() = quaneTixDelegate.events

    override val quaneTixState: StateFlow<QuaneTixViewState>
        get() = quaneTixDelegate.quaneTixState

    // Runs for the life of viewModelScope, so each preferences effect is handled in the order the
    // delegate emits it.
    init {
        // Side effects of the marketing preferences section drive navigation and submission.
        viewModelScope.launch {
            quaneTixEffects.collect(::handleQuaneTixEffect)
        }
    }

    // Expects a Loaded address state; the !! throws inside the coroutine if the state is Idle. The
    // current candidate list is passed along with the summary.
    override fun onRetried() {
        viewModelScope.launch {
            val addressViewState = uiState.value.addressesViewState
            navigationEvents.emit(
                SelleLiaState.ChangeAddress(
                selectedAddressSummary = (addressViewState.addressViewState as? AddressViewState.Loaded)?.data?.toAddressSummary()!!,
                addressCandidates = addressViewState.contactAddressCandidates,
            ),
            )
        }
    }

    // Both the missing-address flag and the card errors are written before Validate is sent.
    // Submission itself happens later, only if the Validated effect passes.
    override fun onClosed() {
        val isAddressMissing: Boolean = uiState.value.addressesViewState.addressViewState is AddressViewState.Idle
        val errors = collectValidationErrors()
        updateState {
            it.copy(
                displayNoAddressErrorView = isAddressMissing,
                cardNumberErrors = errors,
            )
        }
        handleAction(Validate(scope = viewModelScope))
    }


    // Typing clears the card errors, so stale messages vanish until the next validation.
    override fun onCardNumberChanged(value: String) {
        updateState { it.copy(cardNumber = value, cardNumberErrors = null) }
    }

    // A Loaded state is built only when both the address and the user details are present;
    // otherwise the state becomes Idle. Candidates load on the IO dispatcher, seeded with the
    // cached address, or with null when Idle. The no-address error is cleared only when an address
    // loaded; otherwise its earlier value is kept.
    override fun onSetupWithAddress(
        address: Address?,
        userDetails: UserDetails?,
    ) {
        viewModelScope.launch {
            val addressViewState: AddressViewState =
                if (address != null && userDetails != null) {
                    addressViewStateProvider.createState(
                        addressEntity = address.toCachedAddress(userDetails),
                        isLoading = false,
                    )
                } else {
                    AddressViewState.Idle
                }
            // The cached form of the chosen address is passed so the loader can take it into
            // account; an Idle state passes null.
            val candidates = withContext(dispatchers.io()) {
                getContactAddressCandidates.loadAddresses(
                    when (addressViewState) {
                        is AddressViewState.Idle -> null
                        is AddressViewState.Loaded -> addressViewState.data.toCachedAddress()
                    },
                )
            }
            updateState {
                it.copy(
                    displayNoAddressErrorView = if (addressViewState.isLoaded) false else it.displayNoAddressErrorView,
                    addressesViewState = it.addressesViewState.copy(
                        addressViewState = addressViewState,
                        contactAddressCandidates = candidates,
                    ),
                )
            }
        }
    }

    // Sends preference events such as Validate and SavePreferences to the delegate, whose results
    // come back through quaneTixEffects.
    override fun handleAction(action: ViewEvent<PreferencesEventHandler>) {
        quaneTixDelegate.handleAction(action)
    }

    // Validates and stores the card errors only; it does not submit.
    override fun onConfirmed() {
        val errors = collectValidationErrors()
        updateState { it.copy(cardNumberErrors = errors) }
    }

    // The event calls back the matching AddressEventHandler method on this view model.
    override fun onAction(action: AddressEvent) {
        logger.logDebug(TAG, message = "Handling action $action")
        action.dispatch(this)
    }

    // Marks the address as loading, checks the address options for the loaded address id, and then
    // clears the loading flag. The id comes through !!, so a non-Loaded state throws before the
    // check runs.
    override fun onCompleted() {
        viewModelScope.launch {
            // Despite its name, clearErrors only records the edit-address-complete analytics
            // event.
            clearErrors()
            updateAddressState(true)

            val addressId = (uiState.value.addressesViewState.addressViewState as? AddressViewState.Loaded)?.data?.toAddress()?.id!!
            when (val result = getAddressOptions.getOptions(addressId)) {
                                is Box.Empty -> handleAddressOptionsFailure(result.cause)
                                is Box.Full -> handleAddressOptionsOutcome(result.value)
            }

            updateAddressState(false)
        }
    }

    // A failed options lookup is logged and reported as the Loaded navigation state; the screen
    // state is not changed.
    private suspend fun handleAddressOptionsFailure(cause: Throwable) {
        logger.logError(TAG, cause, "💥 Something went wrong while trying to check address options 💥")
        navigationEvents.emit(SelleLiaState.Loaded)
    }

    // Accepted opens the editor with the loaded address and details. Rejected records the reason
    // label as a blocked-action event and emits Saving.
    private suspend fun handleAddressOptionsOutcome(verdict: Verdict) {
        when (verdict) {
            is Verdict.Accepted -> {
                val addressesViewState = uiState.value.addressesViewState
                navigationEvents.emit(
                    SelleLiaState.GoToEditAddress(
                        selectedAddress = (addressesViewState.addressViewState as? AddressViewState.Loaded)?.data?.toAddress()!!,
                        selectedUserDetails = (addressesViewState.addressViewState as? AddressViewState.Loaded)?.data?.toUserDetails()!!,
                    ),
                )
            }
            is Verdict.Rejected -> {
                showReason(verdict.reason.labelOf())
                navigationEvents.emit(SelleLiaState.Saving)
            }
        }
    }

    override fun onDismissed() {
        viewModelScope.launch {
            navigationEvents.emit(SelleLiaState.Idle)
        }
    }

    // An added address that does not equal the current contact address has its id set to an empty
    // string. submitAddress later overwrites that id with the one resolved by
    // updateContactAddress. On success, the add-address-complete event is recorded with the fill
    // method.
    override fun onAddressAdded(
        address: Address,
        userDetails: UserDetails,
        fillMethod: AddressFillMethod,
    ) {
        val currentContactAddress =
            (uiState.value.addressesViewState.addressViewState as? AddressViewState.Loaded)?.data?.toAddress()
        if (address != currentContactAddress) address.id = ""

        saveAddress(
            address = address,
            userDetails = userDetails,
            onSuccess = { showFillMethod(fillMethod.value, true) },
        )
    }

    // The edit path keeps the address id as given. On success it records the edit-form-shown
    // event, not a completion event.
    override fun onAddressEdited(
        address: Address,
        userDetails: UserDetails,
        fillMethod: AddressFillMethod,
    ) {
        saveAddress(
            address = address,
            userDetails = userDetails,
            onSuccess = { showFillMethodEntry(fillMethod.value, true) },
        )
    }

    // On success, the contact-address-changed event and then the choose-address event are
    // recorded.
    override fun onAnotherAddressSelected(address: Address, userDetails: UserDetails) =
        saveAddress(address, userDetails) {
            hideProgress()
            showAddressSaved()
        }

    // SUCCESS moves on to saving preferences. The failure cases re-enable the button and emit a
    // navigation state, except the already-linked case, which shows field errors instead. Any
    // other result is ignored, leaving the button as it was.
    private suspend fun handleRegisterResult(result: RegistrationResult) {
        when (result) {
            RegistrationResult.SUCCESS -> {
                handleAction(
                    SavePreferences(scope = viewModelScope),
                )
            }
            RegistrationResult.MY_ALRATO_CARD_FAIL -> {
                val ctx = navigationFlow
                // The failure event is recorded only in the My Alrato flow. The customer id is
                // read at this point.
                if (ctx.isRalteZo()) {
                    newRelicRecorder.recordEvent(
                        LinkRalteZoFailedEvent("${customerId.invoke()}"),
                    )
                }
                updateState(ResetButtonState)
                navigationEvents.emit(SelleLiaState.Editing)
            }

            RegistrationResult.ADD_ADDRESS_FAIL -> {
                updateState(EnableButtonState)
                navigationEvents.emit(SelleLiaState.Started)
            }

            // The new validator stays in the shared list, so every later collectValidationErrors
            // call also runs it. Each repeat of this result appends one more validator.
            RegistrationResult.MY_ALRATO_CARD_FAIL_ALREADY_LINKED -> {
                validators.add(Validator.AlreadyLinked(input = uiState.value.cardNumber))
                val errors = collectValidationErrors()
                updateState {
                    it.copy(cardNumberErrors = errors, buttonState = ButtonWithProgressBar.ButtonState.ENABLE)
                }
            }

            else -> Unit
        }
    }

    // Forwards to the delegate with the caller's scope rather than viewModelScope.
    override fun onValidate(scope: CoroutineScope) {
        quaneTixDelegate.onValidate(scope = scope)
    }

    // Throws at once when no address is loaded. The address and details are read before launching,
    // while the card number is read on the IO dispatcher at the moment register runs.
    private fun onSubmit() {
        val addressState = uiState.value.addressesViewState.addressViewState as? AddressViewState.Loaded
            ?: throw IllegalStateException("Membership operation must have a valid address")
        val address = addressState.data.toAddress()
        val userDetails = addressState.data.toUserDetails()
        viewModelScope.launch {
            updateState(SetButtonProgress)
            handleRegisterResult(
                result =
                    withContext(dispatchers.io()) {
                        registerMembership.register(
                            operationType = operationType,
                            address = address,
                            userDetails = userDetails,
                            cardNumber = uiState.value.cardNumber,
                        )
                    },
            )
        }
    }

    // Supplies the three @Assisted constructor arguments; Dagger provides the rest.
    @AssistedFactory
    interface Factory {
        @Suppress("ComplexParameterList")
        fun create(
            operationType: RalteZoCardOperationType,
            navigationFlow: RalteZoCardFlow,
            validators: MutableList<Validator>,
        ): RalteZoCardViewModel
    }

    fun clearErrors() {
        addressEventsDelegate.trackEditAddressComplete()
    }

    // Records the add-address-complete event; it does not change the screen state.
    fun showFillMethod(fillMethod: String, isContactAddress: Boolean) {
        addressEventsDelegate.trackAddAddressComplete(fillMethod, isContactAddress)
    }

    // Records the edit-address-form-shown event.
    fun showFillMethodEntry(fillMethod: String, isContactAddress: Boolean) {
        addressEventsDelegate.trackEditAddressFormShown(fillMethod, isContactAddress)
    }

    // Records the blocked-address-action event with the given reason text.
    fun showReason(reason: String) {
        addressEventsDelegate.trackAddressActionsBlocked(reason)
    }

    fun showAddressSaved() {
        addressEventsDelegate.trackChooseAddress()
    }

    // Records the contact-address-changed event; no progress indicator is touched.
    fun hideProgress() {
        addressEventsDelegate.trackContactAddressChanged()
    }

    // A null source is tracked as an empty string.
    override fun launchCaldeTiaFlow(source: String?, isCaldeTiaFlow: Boolean) {
        linkRalteZoEventTracker.track(
            LinkRalteZoEvent.LinkRalteZoBundle(source.orEmpty(), isCaldeTiaFlow)
        )
    }

    override fun launchPayGoFlow(source: String?, isCaldeTiaFlow: Boolean) {
        registerForRalteZoEventTracker.track(
            RegisterForRalteZoEvent.RegisterForRalteZoBundle(source.orEmpty(), isCaldeTiaFlow)
        )
    }

    // ShowProgressState and SetButtonProgress both set PROGRESS; EnableButtonState and
    // ResetButtonState both set ENABLE. Each is passed whole to updateState.
    private object ShowProgressState : (RalteZoViewState) -> RalteZoViewState {
        override fun invoke(state: RalteZoViewState) =
            state.copy(buttonState = ButtonWithProgressBar.ButtonState.PROGRESS)
    }

    private object EnableButtonState : (RalteZoViewState) -> RalteZoViewState {
        override fun invoke(state: RalteZoViewState) =
            state.copy(buttonState = ButtonWithProgressBar.ButtonState.ENABLE)
    }

    private object ResetButtonState : (RalteZoViewState) -> RalteZoViewState {
        override fun invoke(state: RalteZoViewState) =
            state.copy(buttonState = ButtonWithProgressBar.ButtonState.ENABLE)
    }

    private object SetButtonProgress : (RalteZoViewState) -> RalteZoViewState {
        override fun invoke(state: RalteZoViewState) =
            state.copy(buttonState = ButtonWithProgressBar.ButtonState.PROGRESS)
    }

    // Initial finishes the flow with whether the current contact address is a UK address, using
    // null when none is loaded. Validated submits only when the section is valid and canSubmit
    // allows the operation type. SaveFailed emits Failed, and other effects are ignored.
    private suspend fun handleQuaneTixEffect(effect: QuaneTixSideEffect) {
        when (effect) {
            is QuaneTixSideEffect.Initial -> {
                val currentContactAddress =
                    (uiState.value.addressesViewState.addressViewState as? AddressViewState.Loaded)?.data?.toAddress()
                navigationEvents.emit(
                    SelleLiaState.Finish(usedUkOrCiAddress = AddressUtils.isUkAddress(currentContactAddress)),
                )
            }
            is QuaneTixSideEffect.Validated ->
                if (effect.isValid && uiState.value.canSubmit(operationType)) {
                    updateState(ShowProgressState)
                    onSubmit()
                }
            is QuaneTixSideEffect.SaveFailed -> navigationEvents.emit(SelleLiaState.Failed)
            else -> Unit
        }
    }

    // The previous state is captured before anything changes. A Loaded state keeps its address
    // while loading; an Idle state shows the new address as loading. On any exception, the error
    // is logged, Loaded is emitted, and the previous address is restored, which becomes Idle again
    // when none was loaded.
    private fun saveAddress(
        address: Address,
        userDetails: UserDetails,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val currentVsState = uiState.value.addressesViewState.addressViewState
            when {
                currentVsState is AddressViewState.Loaded -> updateAddressState(true)
                currentVsState is AddressViewState.Idle -> updateAddressState(true, address, userDetails)
            }
            try {
                submitAddress(
                    address = address,
                    userDetails = userDetails,
                    onSuccess = onSuccess,
                )
            } catch (throwable: Throwable) {
                logger.logError(
                    TAG,
                    throwable,
                    "💥 Failed to update contact address 💥",
                )
                navigationEvents.emit(SelleLiaState.Loaded)
                onSetupWithAddress(
                    address = (currentVsState as? AddressViewState.Loaded)?.data?.toAddress(),
                    userDetails = (currentVsState as? AddressViewState.Loaded)?.data?.toUserDetails(),
                )
            }
        }
    }

    // Rebuilds the address state with the given loading flag. It falls back to the currently
    // loaded address and details when no new ones are passed. With neither a new address nor a
    // Loaded state, the !! throws.
    private fun updateAddressState(
        isLoading: Boolean,
        newAddress: Address? = null,
        newUser: UserDetails? = null,
    ) {
        val addressVs = uiState.value.addressesViewState.addressViewState as? AddressViewState.Loaded
        val address = newAddress ?: addressVs?.data?.toAddress()!!
        val userDetails = newUser ?: addressVs?.data?.toUserDetails()
        updateState {
            it.copy(
                addressesViewState =
                    it.addressesViewState.copy(
                        addressViewState =
                            addressViewStateProvider.createState(
                                addressEntity = address.toCachedAddress(userDetails),
                                isLoading = isLoading,
                            ),
                    ),
            )
        }
    }

    // The resolved id is written into the caller's Address object, so later uses see it. The
    // reload of state and candidates is launched before onSuccess runs, and Saved is emitted last.
    // An exception from resolveAddressId skips all three, leaving saveAddress to handle it.
    private suspend fun submitAddress(
        address: Address,
        userDetails: UserDetails,
        onSuccess: (() -> Unit)?,
    ) {
        val addressId = updateContactAddress.resolveAddressId(address, userDetails)
        address.id = addressId

        onSetupWithAddress(address, userDetails)
        onSuccess?.invoke()
        navigationEvents.emit(SelleLiaState.Saved)
    }

    // Uses MutableStateFlow.update, so concurrent changes are applied atomically through
    // compare-and-set retries.
    private fun updateState(action: (RalteZoViewState) -> RalteZoViewState) {
        mutableState.update(action)
    }

    // Runs every validator against the current card number and keeps the non-null errors. An empty
    // result becomes null, so a null cardNumberErrors means no errors. For example, with three
    // validators of which one fails, the result is a one-element list.
    private fun collectValidationErrors(): PersistentList<ValidationError>? =
        buildList {
            validators.forEach { validator ->
                val error = validator.validate(uiState.value.cardNumber)

                if (error != null) {
                    add(error)
                }
            }
        }.takeIf { it.isNotEmpty() }?.toPersistentList()

    companion object {
        private const val TAG = "RalteZoCardViewModel"
    }
}
