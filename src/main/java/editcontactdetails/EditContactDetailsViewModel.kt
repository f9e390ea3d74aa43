/*
 * Backs a contact-address editing screen. It reads the customer details from saved state and keeps
 * the current contact address in a mutable cache. Screen state is published through a state flow
 * and one-off destinations through a shared flow. Save and submit actions go through
 * runWithLoading, which toggles loading, runs the repository call on the injected coroutine scope,
 * then clears the banner and emits Refresh, or logs the error and emits a connectivity-dependent
 * destination. Option lookups, dismissal and confirmation run on viewModelScope, and tracking
 * calls forward to the event tracker.
 */
package editcontactdetails

import address2.toCachedAddress
import app.address.options.AddressOptionsUseCase as AddressOptionsLoader
import analytics.address.AddressEventTracker
import analytics.address.AddressEventTrackerImpl
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.toCachedAddress
import app.address6.AddressStateFactory
import app.address6.AddressViewState
import app.banner2.BannerFactory
import app.banner2.MessageBanner
import app.connectivity.ConnectivityHandler2
import app.contact.ContactAddressConfirmer
import app.customer.address.AddressRepositoryManager
import app.customer.address.AddressWithDetailsLoader
import app.customer.address.ContactAddressUpdater
import app.result.Box
import app.result3.Verdict
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.utils.StringContent
import contact.addresses.ContactAddressDestination
import contact.addresses.EditContactDetailsViewState
import customer.AddressListLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

internal class EditContactDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val addressEventsDelegate: AddressEventTrackerImpl,
    private val updateContactAddress: ContactAddressUpdater,
    private val editAddress: AddressRepositoryManager,
    private val getContactAddressCandidates: AddressListLoader,
    private val confirmContactAddress: ContactAddressConfirmer,
    private val getAddressAndUserDetails: AddressWithDetailsLoader,
    private val getAddressOptions: AddressOptionsLoader,
    private val addressViewStateProvider: AddressStateFactory,
    private val informationViewStateProvider: BannerFactory,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2,
    private val coroutineScope: CoroutineScope
) : ViewModel(), AddressFormPresenter, AddressEventTracker {

    /**
     * requireNotNull throws IllegalArgumentException during construction when the saved state
     * holds no details under the key.
     */
    private val customerDetails = requireNotNull(savedStateHandle.get<UiCustomerDetails?>(CONTACT_DETAILS_KEY))

    /**
     * Set only when the details carry a contact address. Null makes the initial address state Idle
     * and makes setLoading toggle the whole-screen loader instead of the address card. It is
     * reassigned after each successful save.
     */
    private var cachedAddress = if (customerDetails.contactAddress != null) customerDetails.toCachedAddress() else null

    /**
     * Created with no replay and no buffer, so emit suspends until collectors take the event, and
     * an event emitted while nothing collects is lost.
     */
    override val events: MutableSharedFlow<ContactAddressDestination> = MutableSharedFlow<ContactAddressDestination>()

    /**
     * Built from customerDetails and cachedAddress, which must stay declared above this line
     * because property initialisers run in declaration order.
     */
    override val states: MutableStateFlow<EditContactDetailsViewState> = MutableStateFlow(buildInitialViewState())

    /**
     * Screen actions
     */

    override fun showProgress() {
        // The emit runs in viewModelScope, so it is cancelled if the view model is cleared before
        // a collector takes the event.
        viewModelScope.launch {
            trackAddAddressFormShown()
            events.emit(ContactAddressDestination.Back)
        }
    }

    override fun saveAddress(address: Address, userDetails: UserDetails, persistAddress: Boolean) {
        // The callback records both tracking events only after the id is resolved and the cache is
        // written; if resolveAddressId throws, neither event is tracked.
        saveAddress(address, userDetails, persistAddress) {
            notifyAddressUpdated()
            notifyAddressSaved()
        }
    }

    override fun selectAddress(addressId: String) {
        // Tracked before the lookup starts, so the event is recorded even when the options call
        // fails.
        trackScreenView()
        viewModelScope.launch {
            when (val result = getAddressOptions.getOptions(addressId)) {
                is Box.Empty -> handleAddressOptionsError(result.cause)
                is Box.Full -> processSelectedOption(result.value, addressId)
            }
        }
    }

    override fun dismiss() {
        viewModelScope.launch {
            val address = cachedAddress
            // The candidates are loaded for the current cached address, which is null when no
            // contact address exists yet.
            val addresses = getContactAddressCandidates.loadAddresses(address).addresses

            // For example, two candidates open the bottom sheet with both of them, while an empty
            // list just navigates back.
            val event = when (addresses.isNotEmpty()) {
                true -> ContactAddressDestination.GoToAddressesBottomSheet(address, addresses)
                false -> ContactAddressDestination.Back
            }
            events.emit(event)
        }
    }

    /**
     * Tracking actions
     */

    override fun trackAddAddressFormShown() {
        addressEventsDelegate.trackAddAddressFormShown()
    }

    override fun submitAddress(address: Address, userDetails: UserDetails, fillMethod: String) {
        // Tracked before the save is launched, so the event is recorded even if the save later
        // fails.
        trackAddressFill(fillMethod, true)

        runWithLoading {
            // When the address has no id, requireNotNull throws inside runWithLoading, so that
            // case is logged and turned into a connectivity event.
            val result = editAddress.addAndRefreshAddress(requireNotNull(address.id), address, userDetails)
            // Writes the returned id back onto the caller's Address and replaces the cache, so
            // setLoading(false) renders the refreshed entity.
            address.id = result.addressId
            cachedAddress = result
        }
    }

    override fun submitAddressAndPersist(address: Address, userDetails: UserDetails, fillMethod: String, persistAddress: Boolean) {
        logFillMethod(fillMethod, true)

        // No callback is passed, so this path skips the change and choose tracking events that
        // saveAddress records.
        saveAddress(address, userDetails, persistAddress, null)
    }

    fun logFillMethod(fillMethod: String, isContactAddress: Boolean) {
        addressEventsDelegate.trackAddAddressComplete(fillMethod, isContactAddress)
    }

    fun trackFailure(reason: String) {
        addressEventsDelegate.trackAddressActionsBlocked(reason)
    }

    fun notifyAddressSaved() {
        addressEventsDelegate.trackChooseAddress()
    }

    fun notifyAddressUpdated() {
        addressEventsDelegate.trackContactAddressChanged()
    }

    fun trackScreenView() {
        addressEventsDelegate.trackEditAddressComplete()
    }

    fun trackAddressFill(fillMethod: String, isContactAddress: Boolean) {
        addressEventsDelegate.trackEditAddressFormShown(fillMethod, isContactAddress)
    }

    /**
     * Confirm contact address
     */

    private fun confirmAddress() {
        viewModelScope.launch {
            // The loading banner has no ctaSpan, so the confirm link cannot be tapped again while
            // the request runs.
            setInformationState(loadingConfirmAddressState)

            when (val result = confirmContactAddress.confirmContactAddress()) {
                is Box.Full -> {
                    // The banner is cleared before the destination is emitted, so the state
                    // already has no banner when the event is handled.
                    setInformationState(null) // Reset action state
                    events.emit(ContactAddressDestination.Retry)
                }
                is Box.Empty -> {
                    // Restores the clickable confirm banner so the user can tap it again; the
                    // error is logged only after the event is delivered.
                    setInformationState(confirmAddressState)
                    events.emit(ContactAddressDestination.Done)
                    logger.logError(TAG, result.cause, "Could not confirm contact address.")
                }
            }
        }
    }

    internal companion object {
        private const val TAG = "EditContactDetailsFragmentViewModel"
        private const val CONTACT_DETAILS_KEY = "contact_details_key"
    }

    /**
     * Information bar
     */
    private fun createConfirmLink(): ClickableSpan {
        return object : ClickableSpan() {
            /**
             * Each span built here runs confirmAddress on viewModelScope when clicked.
             */
            override fun onClick(widget: View) = confirmAddress()
        }
    }

    private suspend fun emitConnectivityEvent() {
        // Used after any failed save or options lookup: connected yields Skip, offline yields
        // Close.
        val event = if (connectivityHandler.isConnected()) {
            ContactAddressDestination.Skip
        }
        else {
            ContactAddressDestination.Close
        }

        events.emit(event)
    }

    /**
     * A getter, so each read asks the factory for a fresh banner with a fresh clickable span.
     */
    private val confirmAddressState: MessageBanner
        get() = informationViewStateProvider.information(
            title = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_title),
            message = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_message),
            cta = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_cta),
            ctaSpan = createConfirmLink()
        )

    private fun buildAddressViewState(): AddressViewState {
        val address = cachedAddress
        // A non-null cache gives a non-loading address card flagged as a contact candidate.
        return address?.let {
            addressViewStateProvider.createState(
                it,
                isLoading = false,
                isContactAddressCandidate = true
            )
        } ?: AddressViewState.Idle
    }

    /**
     * Idle, meaning no contact address, always shows the info message. With an address, the
     * confirm banner shows only while the customer has not confirmed it; otherwise there is no
     * banner.
     */
    private fun selectInformationState(addressViewState: AddressViewState) =
        when (addressViewState) {
            is AddressViewState.Idle -> infoMessageState
            else -> when (customerDetails.hasConfirmedContactAddress) {
                false -> confirmAddressState
                true -> null
            }
        }

    /**
     * Runs once from the states initialiser; later changes go through setLoading and
     * setInformationState.
     */
    private fun buildInitialViewState(): EditContactDetailsViewState {
        val addressViewState = buildAddressViewState()
        val hasAddresses = customerDetails.hasAddresses
        val infoViewState = selectInformationState(addressViewState)

        return EditContactDetailsViewState(
            hasAnyAddress = hasAddresses,
            informationViewState = infoViewState,
            addressViewState = addressViewState
        )
    }

    private val loadingConfirmAddressState: MessageBanner
        get() = informationViewStateProvider.information(
            title = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_title),
            message = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_message),
            cta = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_cta_loading)
        )

    private val infoMessageState: MessageBanner
        get() = informationViewStateProvider.information(
            message = StringContent.Resources(R.string.edit_contact_details_info_message),
        )

    private suspend fun handleAddressOptionsError(throwable: Throwable) {
        val title = TAG
        val message = "\uD83D\uDCA5 Something went wrong while trying to check address options \uD83D\uDCA5"
        logger.logError(title, throwable, message)
        emitConnectivityEvent()
    }

    private suspend fun processSelectedOption(
        options: Verdict,
        addressId: String
    ) {
        when (options) {
            is Verdict.Accepted -> {
                // The loaded address and user details are both passed to the edit destination.
                val (address, userDetails) = getAddressAndUserDetails.getAddressAndUserDetails(addressId)
                events.emit(ContactAddressDestination.GoToEditAddress(address, userDetails))
            }
            is Verdict.Rejected -> {
                // Only the simple class name of the rejection reason is tracked: a reason of class
                // Foo is sent as "Foo".
                trackFailure(options.reason::class.java.simpleName)
                events.emit(ContactAddressDestination.Confirm)
            }
        }
    }

    /**
    [setLoading]
    Set loading state when action is run
     */
    private fun setLoading(isLoading: Boolean) {
        // update may rerun the lambda on concurrent writes, and cachedAddress is read again on
        // each attempt.
        states.update { currentState ->
            val address = cachedAddress

            // With a cached address the loading flag goes on the address card and the screen
            // loader stays off; without one, the whole screen shows the loader.
            when (address != null) {
                true -> currentState.copy(
                    addressViewState = addressViewStateProvider.createState(
                        addressEntity = address!!,
                        isLoading = isLoading,
                        isContactAddressCandidate = true
                    ),
                    isScreenLoading = false
                )
                false -> currentState.copy(
                    isScreenLoading = isLoading
                )
            }
        }
    }

    private fun setInformationState(informationViewState: MessageBanner?) {
        states.update { currentState ->
            currentState.copy(
                informationViewState = informationViewState
            )
        }
    }

    private fun saveAddress(
        address: Address,
        userDetails: UserDetails,
        persistAddress: Boolean,
        onSaved: (() -> Unit)?
    ) {
        runWithLoading {
            // The resolved id is written onto the caller's Address before conversion, so the
            // cached entity carries it.
            val addressId = updateContactAddress.resolveAddressId(address, userDetails, persistAddress)
            address.id = addressId
            cachedAddress = address.toCachedAddress(userDetails)

            // The callback runs inside runWithLoading's try, so an exception thrown by it is
            // handled like a failed save.
            onSaved?.invoke()
        }
    }

    private fun runWithLoading(block: suspend () -> Unit) {
        // Launched on the injected scope rather than viewModelScope, so the work is not tied to
        // this view model's lifetime.
        coroutineScope.launch {
            setLoading(true)

            try {
                block()

                // Reset action state
                setInformationState(null)
                // Refresh is emitted only when block completes without throwing.
                events.emit(ContactAddressDestination.Refresh)
            }
            catch (t: Throwable) {
                // Any failure, including the requireNotNull checks inside the blocks, is logged
                // and mapped to Skip or Close.
                logger.logError(TAG, t, "Something went wrong while trying to update contact address")
                emitConnectivityEvent()
            }
            finally {
                // Runs on both paths, so the loader is cleared and the address card is redrawn
                // from the cache, whether or not a save updated it.
                setLoading(false)
            }
        }
    }
}
