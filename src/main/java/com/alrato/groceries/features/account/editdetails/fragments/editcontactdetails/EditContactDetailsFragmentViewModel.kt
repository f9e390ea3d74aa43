/*
 * Backs a screen where a customer edits their contact address, starting from UiCustomerDetails
 * read from saved state. The cached addressEntity is the single source for rendering the address
 * and is replaced after each successful save or edit. Screen data lives in the state flow, while
 * navigation and errors go out as one-off events. User actions launch coroutines on viewModelScope
 * that call the injected use cases, update the cache and then emit events. Analytics tracking
 * calls come from AddressEvents, which is delegated to addressEventsDelegate.
 */
package com.alrato.groceries.features.account.editdetails.fragments.editcontactdetails

import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import com.alrato.groceries.R
import com.alrato.groceries.features.address.model.Address
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import com.alrato.ui.utils.StringContent

import contract.EditContactDetailsContract

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import addressevents.AddressEvents
import addressevents.AddressEventsDelegate

import contactaddress.EditAddress
import contactaddress.GetAddressAndUserDetails
import contactaddress.UpdateContactAddress

import addresscandidates.GetContactAddressCandidates
import addressconfirmation.ConfirmContactAddress
import addressoptions.GetAddressOptions
import addressoptionsmodel.AddressOptions
import addressview.AddressViewState
import addressview.AddressViewStateProvider
import informationview.InformationViewState
import informationview.InformationViewStateProvider
import logging.Logger
import connectivity.ConnectivityHandler
import contactdetailsmodel.EditContactDetailsEvent
import contactdetailsmodel.EditContactDetailsState
import outcome.Outcome
import customeraddress.toAddressEntity
import addressanalytics.toAnalyticsReason
import addressmapping.createAddressEntity

/**
 * ViewModel for editing the contact details for a user.
 */
class EditContactDetailsFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    addressEventsDelegate: AddressEventsDelegate,
    private val updateContactAddress: UpdateContactAddress,
    private val editAddress: EditAddress,
    private val getContactAddressCandidates: GetContactAddressCandidates,
    private val confirmContactAddress: ConfirmContactAddress,
    private val getAddressAndUserDetails: GetAddressAndUserDetails,
    private val getAddressOptions: GetAddressOptions,
    private val addressViewStateProvider: AddressViewStateProvider,
    private val informationViewStateProvider: InformationViewStateProvider,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(), EditContactDetailsContract, AddressEvents by addressEventsDelegate {

    /**
     * Creation throws IllegalArgumentException if the saved state holds no UiCustomerDetails under
     * CONTACT_DETAILS_KEY, so the caller must put them there first.
     */
    private val customerDetails = savedStateHandle.get<UiCustomerDetails>(CONTACT_DETAILS_KEY)
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Stays null while the customer has no contact address. setLoading, buildAddressViewState and
     * onChangeAddressClicked all read it, and saveAddress and onAddressEdited overwrite it.
     */
    private var addressEntity: AddressEntity? =
        if (customerDetails.contactAddress != null) customerDetails.toAddressEntity() else null

    // One-off events sent to the view.
    override val events: MutableSharedFlow<EditContactDetailsEvent> = MutableSharedFlow()

    /**
     * Property initializers run in declaration order. This line must stay below customerDetails
     * and addressEntity, because createInitialState reads both and would see them unset if
     * declared earlier.
     */
    override val state: MutableStateFlow<EditContactDetailsState> = MutableStateFlow(createInitialState())

    /**
     * While the confirm call runs, the panel shows the loading CTA. On success the panel is
     * cleared. On failure the clickable confirm panel is restored so the user can retry, and the
     * failure event is sent and logged.
     */
    private fun confirmAddress() {
        viewModelScope.launch {
            setInformationViewState(buildConfirmLoadingInformation())
            when (val result = confirmContactAddress.confirm()) {
                is Outcome.Success -> {
                    setInformationViewState(null)
                    events.emit(EditContactDetailsEvent.ContactAddressConfirmed)
                }
                is Outcome.Failure -> {
                    setInformationViewState(buildConfirmInformation())
                    events.emit(EditContactDetailsEvent.ContactAddressConfirmationFailed)
                    logger.e(TAG, result.error, "Could not confirm contact address.")
                }
            }
        }
    }

    /**
     * A new span is built each time the confirm panel is built. Tapping it starts confirmAddress
     * again.
     */
    private fun createConfirmSpan(): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            confirmAddress()
        }
    }

    /**
     * Chooses the error event from connectivity at the moment of failure: connected gives
     * ShowGenericError, offline gives ShowNoConnectionError.
     */
    private suspend fun emitConnectivityState() {
        events.emit(
            if (connectivityHandler.isConnected()) {
                EditContactDetailsEvent.ShowGenericError
            } else {
                EditContactDetailsEvent.ShowNoConnectionError
            },
        )
    }

    private fun buildConfirmInformation() = informationViewStateProvider.create(
        header = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_title),
        body = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_message),
        cta = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_cta),
        ctaSpan = createConfirmSpan(),
    )

    /**
     * With no cached entity the address section is AddressViewState.Empty. Otherwise it is built
     * as not loading and editable.
     */
    private fun buildAddressViewState(): AddressViewState = addressEntity?.let { addressEntity ->
        addressViewStateProvider.create(
            addressEntity = addressEntity,
            isLoading = false,
            showEdit = true,
        )
    } ?: AddressViewState.Empty

    /**
     * Example: with no address the info message is shown. With an address that customerDetails
     * marks unconfirmed, the confirm panel is shown. With a confirmed address no panel is shown.
     */
    private fun buildInformationViewState(addressViewState: AddressViewState): InformationViewState? =
        when (addressViewState) {
            is AddressViewState.Empty -> buildInfoInformation()
            else -> if (!customerDetails.isContactAddressConfirmed) buildConfirmInformation() else null
        }

    private fun createInitialState(): EditContactDetailsState {
        val addressViewState = buildAddressViewState()
        return EditContactDetailsState(
            showInfoMessage = customerDetails.showInfoMessage,
            informationViewState = buildInformationViewState(addressViewState),
            addressViewState = addressViewState,
        )
    }

    /**
     * Uses the same texts as buildConfirmInformation, but with the loading CTA and no ctaSpan
     * passed.
     */
    private fun buildConfirmLoadingInformation() = informationViewStateProvider.create(
        header = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_title),
        body = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_message),
        cta = StringContent.Resources(R.string.edit_contact_details_confirm_contact_address_cta_loading),
    )

    private fun buildInfoInformation() = informationViewStateProvider.create(
        body = StringContent.Resources(R.string.edit_contact_details_info_message),
    )

    /**
     * Runs when the options lookup fails. It logs the error, then emits a generic or no-connection
     * error depending on connectivity.
     */
    private suspend fun onCheckOptionsError(throwable: Throwable) {
        logger.e(
            TAG,
            throwable,
            "\uD83D\uDCA5 Something went wrong while trying to check address options \uD83D\uDCA5",
        )
        emitConnectivityState()
    }

    /**
     * Editable options load the address and user details for the id and navigate to editing.
     * NotEditable tracks the reason and tells the view editing is not allowed.
     */
    private suspend fun handleAddressOptions(options: AddressOptions, addressId: String) {
        when (options) {
            is AddressOptions.Editable -> {
                val (address, userDetails) = getAddressAndUserDetails.get(addressId)
                events.emit(EditContactDetailsEvent.NavigateToEditAddress(address, userDetails))
            }
            is AddressOptions.NotEditable -> {
                trackAddressError(options.reason.toAnalyticsReason())
                events.emit(EditContactDetailsEvent.ShowAddressNotEditable)
            }
        }
    }

    /**
     * The compare-and-set loop retries when another update changes state between the read and the
     * write, so no concurrent change is lost. With a cached entity, loading shows inside the
     * address view and isAddressLoading stays false. Without one, only isAddressLoading changes.
     * Example: after a first save, setLoading(false) finds the new entity and renders it.
     */
    private fun setLoading(isLoading: Boolean) {
        while (true) {
            val prev = state.value
            val next = addressEntity?.let {
                prev.copy(
                    addressViewState = addressViewStateProvider.create(
                        addressEntity = it,
                        isLoading = isLoading,
                        showEdit = true,
                    ),
                    isAddressLoading = false,
                )
            } ?: prev.copy(
                isAddressLoading = isLoading,
            )

            if (state.compareAndSet(prev, next)) {
                break
            }
        }
    }

    /**
     * The completion runs only after update succeeds and the entity is cached. A thrown error
     * skips it and goes to runAddressUpdate's catch.
     */
    private fun saveAddress(
        address: Address,
        userDetails: UserDetails,
        persistAddress: Boolean,
        completion: (() -> Unit)? = null,
    ) = runAddressUpdate {
        // Ensure new address id is saved back onto the address model.
        val addressId = updateContactAddress.update(
            address = address,
            userDetails = userDetails,
            saveAddressToAppAddresses = persistAddress,
        )
        // Writes the returned id onto the caller's Address object itself.
        address.addressId = addressId

        // Cache the latest address entity for subsequent rendering of the address.
        addressEntity = createAddressEntity(
            address = address,
            userDetails = userDetails,
        )

        // Runs before runAddressUpdate clears the panel and emits ContactAddressUpdated.
        completion?.invoke()
    }

    /**
     * Same retrying compare-and-set pattern as setLoading, but it replaces only
     * informationViewState.
     */
    private fun setInformationViewState(informationViewState: InformationViewState?) {
        while (true) {
            val prev = state.value
            val next = prev.copy(
                informationViewState = informationViewState,
            )

            if (state.compareAndSet(prev, next)) {
                break
            }
        }
    }

    // Runs an address update while showing loading, reporting success or failure to the view.
    private fun runAddressUpdate(block: suspend () -> Unit) {
        // The information panel is cleared only on success. Any Throwable from the block is logged
        // and turned into a connectivity-based error event. The finally block turns loading off in
        // both cases and rebuilds the address view from whatever entity is then cached.
        viewModelScope.launch {
            setLoading(true)
            try {
                block()
                setInformationViewState(null)
                events.emit(EditContactDetailsEvent.ContactAddressUpdated)
            } catch (throwable: Throwable) {
                logger.e(TAG, throwable, "Something went wrong while trying to update contact address")
                emitConnectivityState()
            } finally {
                setLoading(false)
            }
        }
    }

    companion object {

        /**
         * Key under which the caller must store the UiCustomerDetails in saved state.
         */
        private const val CONTACT_DETAILS_KEY = "contact_details_key"

        private const val TAG = "EditContactDetailsFragmentViewModel"
    }

    // region Interactability

    override fun onAddressSubmitted(
        address: Address,
        userDetails: UserDetails,
        persistAddress: Boolean,
    ) = saveAddress(
        address = address,
        userDetails = userDetails,
        persistAddress = persistAddress,
    ) {
        // These tracking calls run only after a successful save, through saveAddress's completion.
        trackAddressDismissed()
        trackAddressUpdated()
    }

    override fun onAddressFilled(
        address: Address,
        userDetails: UserDetails,
        fillMethod: String,
        persistAddress: Boolean,
    ) {
        // The fill is tracked before saving starts, so it is recorded even if the save later
        // fails.
        trackAddressFill(
            fillMethod = fillMethod,
            isContactAddress = true,
        )
        saveAddress(
            address = address,
            userDetails = userDetails,
            persistAddress = persistAddress,
        )
    }

    override fun onEditAddressClicked(addressId: String) {
        trackCheckStarted()
        viewModelScope.launch {
            // A failed lookup is logged and shown as an error. A successful one is dispatched on
            // the returned options.
            when (val result = getAddressOptions.getOptions(addressId)) {
                is Outcome.Failure -> onCheckOptionsError(throwable = result.error)
                is Outcome.Success -> handleAddressOptions(options = result.value, addressId = addressId)
            }
        }
    }

    override fun onChangeAddressClicked() {
        viewModelScope.launch {
            // Taken as a snapshot so the candidates lookup and the emitted event use the same
            // entity, even if a save replaces addressEntity while this coroutine is suspended.
            val currentAddressEntity = addressEntity
            val result = getContactAddressCandidates.getCandidates(currentAddressEntity).candidates
            events.emit(
                if (result.isNotEmpty()) {
                    EditContactDetailsEvent.ShowAddressCandidates(currentAddressEntity, result)
                } else {
                    EditContactDetailsEvent.OpenAddressSearch
                },
            )
        }
    }

    override fun onAddressEdited(
        address: Address,
        userDetails: UserDetails,
        fillMethod: String,
    ) {
        trackFillMethodSelected(
            fillMethod = fillMethod,
            isContactAddress = true,
        )
        runAddressUpdate {
            // A missing id throws inside the block, so runAddressUpdate logs it and emits an error
            // event instead of crashing.
            val addressId = address.addressId ?: throw IllegalArgumentException("Required value was null.")
            // Unlike saveAddress, the cached entity comes directly from the edit result rather
            // than being rebuilt with createAddressEntity.
            val entity = editAddress.edit(
                addressId = addressId,
                address = address,
                userDetails = userDetails,
            )

            // Ensure new address id is saved back onto the address model.
            address.addressId = entity.getAddressId()

            // Cache the latest address entity for subsequent rendering of the address.
            addressEntity = entity
        }
    }

    /**
     * The search start is tracked before the search screen is requested, inside the same
     * coroutine.
     */
    override fun onSearchAddressClicked() {
        viewModelScope.launch {
            trackAddressSearchStarted()
            events.emit(EditContactDetailsEvent.OpenAddressSearch)
        }
    }

    // endregion Interactability
}
