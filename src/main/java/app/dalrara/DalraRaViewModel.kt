/*
 * Keeps the state for a screen that lists the customer's saved addresses and lets the user add,
 * edit, delete, select or make one the default. Cached addresses, membership info, the ids being
 * deleted and the customer details are combined into list rows, and a ContentState is derived from
 * whether that list is empty. Each user operation runs in viewModelScope and reports its result as
 * a one-shot AddressAction on a shared flow. If an operation throws, its handler logs the error
 * and emits an action that carries the original inputs. Analytics calls go through the injected
 * event tracker.
 */
package app.dalrara

import analytics.address.AddressEventTracker
import analytics.address.AddressEventTrackerImpl
import address.actions.AddressAction
import address.actions.ContentState
import app.address.options.AddressDeleter
import app.address.options.AddressOptionsUseCase as AddressOptionsFetcher
import analytics.reason.labelOf
import app.address6.AddressStateFactory
import app.connectivity.ConnectivityHandler2
import app.customer.address.AddressRepositoryManager
import app.customer.address.AddressSaver
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import app.dispatch.DispatcherProvider
import app.domain.customer.CustomerDetailsSource
import app.extensions2.moveToFront
import app.hilt.addresses.CheckoutDetailsView
import app.loyalty.membership.MembershipInfoFetcher
import app.result.Box
import app.result3.Outcome
import app.result3.RejectReason
import app.result3.Verdict
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import logging.Logger
import viewholders.ProductItem

/**
 * getCachedCustomerDetails is a plain constructor parameter, used only once to create
 * customerDetailsFlow.
 */
class DalraRaViewModel(
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val getAddressOptions: AddressOptionsFetcher,
    private val editAddress: AddressRepositoryManager,
    private val addAddress: AddressSaver,
    private val deleteAddress: AddressDeleter,
    private val addressViewStateProvider: AddressStateFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val customerRepository: CustomerRepository,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2,
    private val addressEventsDelegate: AddressEventTrackerImpl,
    getCachedCustomerDetails: CustomerDetailsSource
) : ViewModel(), CheckoutDetailsView, AddressEventTracker {

    /**
     * With no replay and no buffer, emit suspends until every current collector has the action,
     * and an action emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<AddressAction>()
    /**
     * Stays Offline until the first combined list arrives and the collector in init replaces it.
     */
    private val addressOptionsState = MutableStateFlow<ContentState>(ContentState.Offline)
    private val addressListState = MutableStateFlow<List<ProductItem>>(listOf())
    /**
     * Ids of addresses with a delete in progress; buildAddressItems uses them to mark those rows
     * as loading.
     */
    private val loadingAddressIds = MutableStateFlow<List<String>>(listOf())
    /**
     * Null until memberships load, and set back to null whenever a load fails.
     */
    private val membershipsState = MutableStateFlow<MembershipsInformation?>(null)
    /**
     * Both repository flows feed the combined list and are also read once with first or
     * firstOrNull by the lookups below.
     */
    private val cachedAddressesFlow = customerRepository.getAddressesFlow()
    private val customerDetailsFlow = getCachedCustomerDetails.getCustomerDetails()
    /**
     * Written only from the collector in init, so the address count is reported once per
     * ViewModel.
     */
    private var addressesFilled = false

    init {
        viewModelScope.launch {
            // combine waits until all four flows have emitted; the two StateFlows emit at once, so
            // the first list appears when both repository flows have produced a value.
            combine(cachedAddressesFlow, membershipsState, loadingAddressIds, customerDetailsFlow, ::buildAddressItems)
                .distinctUntilChanged()
                .collect {
                    addressListState.value = it
                    // stateFor gets only whether the new list is empty.
                    addressOptionsState.value = ContentState.stateFor(it.isEmpty())
                }
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // Passes an emission on only when the address count changes; the first one is reported
            // and later ones are ignored once addressesFilled is set.
            cachedAddressesFlow.distinctUntilChangedBy { it.size }.collect {
                ensureAddressesFilled(it.size)
            }
        }
    }

    override fun removeAddress(addressId: String) {
        // Marked before the coroutine starts, so the row shows as loading at once.
        addLoadingAddressId(addressId)
        // If delete throws, the handler clears the loading id and emits SelectAddress in place of
        // this block.
        viewModelScope.launch(dispatcherProvider.io() + deleteAddressExceptionHandler(addressId)) {
            val result = deleteAddress.delete(addressId)
            removeLoadingAddressId(addressId)
            // An Outcome.Empty result records the delete event and emits AddAddress; any other
            // result emits SelectAddress for the same id.
            if (result is Outcome.Empty) {
                onAddressAdded()
                events.emit(AddressAction.AddAddress)
            } else {
                events.emit(AddressAction.SelectAddress(addressId))
            }
        }
    }

    override fun observeAddresses() = addressListState

    override fun observeSlotState() = addressOptionsState

    /**
     * The shared flow is returned as is, so one-shot actions reach whoever collects it.
     */
    override fun observeNudgeState() = events

    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.io() + refreshExceptionHandler()) {
            // Both loads run at once as children of one job; if either throws, the other is
            // cancelled and refreshExceptionHandler gets the error.
            val addressFetch = async { customerRepository.refreshAddresses() }
            val membershipsFetch = async { loadMembershipsInformation() }
            awaitAll(addressFetch, membershipsFetch)
        }
    }

    override fun updateAddress(addressId: String, address: Address, method: String, userDetails: UserDetails) {
        // Tracked before the save starts, with isContactAddress fixed at false.
        trackAddressFillForEdit(method, isContactAddress = false)
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            logger.logError(TAG, throwable, "\uD83D\uDCA5 Edit address failed \uD83D\uDCA5")
            // Sends the same id and inputs back with EditAddress, so the form can be shown again.
            emitEvent(AddressAction.EditAddress(addressId, address, method, userDetails))
        }
        // No dispatcher is given, so this runs on viewModelScope's main-thread dispatcher.
        viewModelScope.launch(exceptionHandler) {
            editAddress.addAndRefreshAddress(addressId, address, userDetails)
            loadMembershipsInformation()
            // Close is emitted only after both the save and the membership reload have returned.
            events.emit(AddressAction.Close)
        }
    }

    override fun trackAddAddressFormShown() {
        addressEventsDelegate.trackAddAddressFormShown()
    }

    override fun selectAddress(addressId: String) {
        viewModelScope.launch {
            // Recorded before the contact-address check, so it fires on every call.
            onDeleteRequested()
            if (isContactAddress(addressId)) {
                showBlockedReason(RejectReason.Unknown.labelOf())
                events.emit(AddressAction.Continue)
            } else {
                // An Empty box goes to handleAddressLookupFailure and a Full one to
                // openAddressEditor.
                when (val result = getAddressOptions.getOptions(addressId)) {
                    is Box.Empty -> handleAddressLookupFailure(result.cause, addressId)
                    is Box.Full -> openAddressEditor(result.value, addressId)
                }
            }
        }
    }

    override fun setDefaultAddress(addressId: String) {
        viewModelScope.launch {
            if (isContactAddress(addressId)) {
                showBlockedReason(RejectReason.Unknown.labelOf())
                // For the contact address, the Unknown reason label is tracked and Refresh is
                // emitted; the options lookup is skipped.
                events.emit(AddressAction.Refresh)
            } else {
                // Same lookup as selectAddress, but Empty and Full go to the options handlers.
                when (val verdict = getAddressOptions.getOptions(addressId)) {
                    is Box.Empty -> handleAddressOptionsFailure(verdict.cause, addressId)
                    is Box.Full -> handleAddressOptionsResult(verdict.value, addressId)
                }
            }
        }
    }

    override fun addAddress(address: Address, method: String, userDetails: UserDetails) {
        // Tracked before the save starts, through the delegate's add-address-complete event.
        trackAddressFillForAdd(method, isContactAddress = false)
        viewModelScope.launch(dispatcherProvider.io() + addAddressExceptionHandler(address, userDetails)) {
            addAddress.addAddress(address, userDetails, "GB")
            events.emit(AddressAction.Dismiss)
        }
    }

    /**
     * A CoroutineExceptionHandler cannot suspend, so each of these handlers sends its action
     * through emitEvent.
     */
    private fun addAddressExceptionHandler(address: Address, userDetails: UserDetails) = CoroutineExceptionHandler { _, throwable ->
        logger.logError(TAG, throwable, "\uD83D\uDCA5 Add address failed \uD83D\uDCA5")
        emitEvent(AddressAction.SaveAddress(address, userDetails))
    }

    private fun deleteAddressExceptionHandler(addressId: String) = CoroutineExceptionHandler { _, throwable ->
        logger.logError(TAG, throwable, "\uD83D\uDCA5 Delete address failed \uD83D\uDCA5")
        // Without this the row would stay in the loading state after a failed delete.
        removeLoadingAddressId(addressId)
        emitEvent(AddressAction.SelectAddress(addressId))
    }

    private fun refreshExceptionHandler() = CoroutineExceptionHandler { _, throwable ->
        logger.logError(TAG, throwable, "\uD83D\uDCA5 Refresh addresses failed \uD83D\uDCA5")
        // The handler itself cannot suspend, so reading the cache needs a new coroutine. An
        // Unavailable state is left as it is; any other state becomes Loaded with whether
        // addresses exist and the current connectivity.
        viewModelScope.launch {
            val addressState = addressOptionsState.value
            if (addressState !is ContentState.Unavailable) {
                // Suspends until the cache flow emits its first value.
                val addresses = cachedAddressesFlow.first()
                addressOptionsState.value = ContentState.Loaded(addresses.isNotEmpty(), connectivityHandler.isConnected())
            }
        }
    }

    /**
     * Reads the first cached list on the IO dispatcher and returns the matching address mapped to
     * an Address and UserDetails pair.
     */
    private suspend fun findCachedAddress(addressId: String) = withContext(dispatcherProvider.io()) {
        val foundAddress = cachedAddressesFlow.firstOrNull()?.firstOrNull { it.addressId == addressId }
        val cachedAddress = foundAddress!!
        cachedAddress.toAddress() to cachedAddress.toUserDetails()
    }

    private suspend fun handleAddressOptionsFailure(error: Throwable, addressId: String) {
        logger.logError(TAG, error, "\uD83D\uDCA5 Address options request failed \uD83D\uDCA5")
        // When connected, emits DeleteAddress with the id; offline it emits Back.
        val action = if (connectivityHandler.isConnected()) AddressAction.DeleteAddress(addressId) else AddressAction.Back
        events.emit(action)
    }

    /**
     * Accepted emits RemoveAddress; Rejected tracks the reason label and emits SaveComplete.
     */
    private suspend fun handleAddressOptionsResult(value: Verdict, addressId: String) {
        when (value) {
            is Verdict.Accepted -> events.emit(AddressAction.RemoveAddress(addressId))
            is Verdict.Rejected -> {
                showBlockedReason(value.reason.labelOf())
                events.emit(AddressAction.SaveComplete)
            }
        }
    }

    private suspend fun handleAddressLookupFailure(error: Throwable, addressId: String) {
        logger.logError(TAG, error, "\uD83D\uDCA5 Address options request failed \uD83D\uDCA5")
        // Same as handleAddressOptionsFailure except that the connected case emits
        // SetDefaultAddress.
        val action = if (connectivityHandler.isConnected()) AddressAction.SetDefaultAddress(addressId) else AddressAction.Back
        events.emit(action)
    }

    private suspend fun openAddressEditor(value: Verdict, addressId: String) {
        when (value) {
            is Verdict.Accepted -> {
                // The address and user details come from the cache, not from the options result.
                val (address, userDetails) = findCachedAddress(addressId)
                events.emit(AddressAction.ConfirmAddress(address, userDetails, false))
            }
            is Verdict.Rejected -> {
                showBlockedReason(value.reason.labelOf())
                events.emit(AddressAction.SaveComplete)
            }
        }
    }

    /**
     * Compares with contactAddressId from the first customer details; missing details or a null id
     * give false.
     */
    private suspend fun isContactAddress(addressId: String) = withContext(dispatcherProvider.io()) {
        addressId == customerDetailsFlow.firstOrNull()?.contactAddressId
    }

    private fun buildAddressItems(
        addressList: List<CachedAddress>,
        membership: MembershipsInformation?,
        loadingAddressIds: List<String>,
        customerDetails: CustomerDetails?
    ): List<ProductItem> {
        // buildAddressItems takes the id from contactAddress, not contactAddressId; null here
        // means no row is marked as member.
        val contactAddressId = customerDetails?.contactAddress?.addressId
        val items = addressList.map {
            // Only the contact address row can be a member, and only once memberships have loaded
            // with isMember set.
            val isMember = it.addressId == contactAddressId && membership != null && membership.isMember
            ProductItem(addressViewStateProvider.createState(it, loadingAddressIds.contains(it.addressId), isMember))
        }
        // The contact address is shown first.
        val contactIndex = items.indexOfFirst { it.state.data.addressId == contactAddressId }
        return items.toMutableList().apply { moveToFront(contactIndex) }
    }

    private fun ensureAddressesFilled(numOfAddresses: Int) {
        if (!addressesFilled) {
            reportAddressCount(numOfAddresses)
            addressesFilled = true
        }
    }

    private fun removeLoadingAddressId(addressId: String) {
        // update swaps in a new list atomically, and remove drops only the first matching id.
        loadingAddressIds.update { ids -> ids.toMutableList().apply {
            remove(addressId)
        } }
    }

    private fun addLoadingAddressId(addressId: String) {
        loadingAddressIds.update { ids -> ids.toMutableList().apply {
            // An id added twice stays in the list until it is removed twice.
            add(addressId)
        } }
    }

    private suspend fun loadMembershipsInformation() {
        // getOrNull turns a failed fetch into null, which clears any membership loaded earlier.
        membershipsState.value = getMembershipsInformation.getMembership().getOrNull()
    }

    /**
     * Lets callers that cannot suspend, such as the exception handlers, emit an action.
     */
    private fun emitEvent(event: AddressAction) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    fun reportAddressCount(numberOfAddresses: Int) = addressEventsDelegate.trackViewAllAddresses(numberOfAddresses)

    /**
     * Sends the delegate's edit-address-complete event; selectAddress calls it.
     */
    fun onDeleteRequested() = addressEventsDelegate.trackEditAddressComplete()

    /**
     * Sends the delegate's delete-address event; removeAddress calls it when delete returns
     * Outcome.Empty.
     */
    fun onAddressAdded() = addressEventsDelegate.trackDeleteAddress()

    /**
     * Sends the actions-blocked event with a reason label, used by the contact-address and
     * Rejected paths.
     */
    fun showBlockedReason(reason: String) = addressEventsDelegate.trackAddressActionsBlocked(reason)

    fun trackAddressFillForEdit(fillMethod: String, isContactAddress: Boolean) = addressEventsDelegate.trackEditAddressFormShown(fillMethod, isContactAddress)

    fun trackAddressFillForAdd(fillMethod: String, isContactAddress: Boolean) = addressEventsDelegate.trackAddAddressComplete(fillMethod, isContactAddress)

    companion object {

        // Tag passed to every logError call in this class.
        private const val TAG = "DalraRaActivityViewModel"
    }
}
