/*
 * Combines the remote customer, profile, cohort and account services with the local address, slot,
 * profile and membership caches. Most suspend methods switch to the IO dispatcher and wrap their
 * work in runCatching, returning a Box, but getCustomerCohorts, refreshAddresses,
 * refreshSlotBooked, getAddressOptions, updateEmail and confirmContactAddress let exceptions reach
 * the caller. Two in-memory state flows sit beside the caches: one tracks the progress of
 * getCustomerDetails, and one holds the last slot response given to persistSlotInfo. Remote
 * results are written into the caches before returning, so the cache-backed flows pick up fresh
 * data, and clearData resets both state flows and the profile cache.
 */
package com.alrato.sdk.domain.core.customer

import address.cache.AddressSlotCache
import app.account3.AccountInfoFetcher
import app.annotations.BodyLogger
import app.cohorts.toCohorts
import app.customer.mapping.toAddress
import app.customer.mapping.toAddressSuggestion
import app.customer.mapping.toCachedCustomerDetails
import app.customer.mapping.toCustomerDetails
import app.customer.mapping.toSelectedAddress
import app.customer.profile.CustomerProfileRepository
import app.dispatch.DispatcherProvider
import app.extensions.isNotFound
import app.profile.AccountProfileApi
import app.result.Box
import app.result.getFullValues
import app.result.requireValue
import app.result.toBox
import app.slot4.SlotMapper
import cohorts.CustomerCohortsSource
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.domain.core.loyalty.model.toCached
import com.alrato.sdk.domain.core.loyalty.model.toDomain
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.customer.exception.AddAddressException
import com.alrato.sdk.services.customer.exception.UpdateContactAddressException
import com.alrato.sdk.services.customer.model.CustomerDetailsDataState
import com.alrato.sdk.services.customer.model.RemoteAddAddress
import com.alrato.sdk.services.customer.model.SlotBookedResponse
import com.alrato.sdk.services.customer.model.transformers.toCached
import com.alrato.sdk.services.customer.model.transformers.toRemoteAddress
import customer.service.CustomerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import app.loyalty.membership.MembershipRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * authenticationState is a function rather than a value, so refreshSlotBooked and
 * getCustomerCohorts read the customer ids current at each call.
 */
public class AlratoCustomerRepository(
    private val customerCache: AddressSlotCache,
    private val customerProfileCache: CustomerProfileRepository,
    private val customerService: CustomerApi,
    private val cohortsService: CustomerCohortsSource,
    private val membershipCache: MembershipRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val authenticationState: () -> AuthenticationState,
    private val accountOrchestrationGraphService: AccountInfoFetcher,
    private val accountOrchestrationRestService: AccountProfileApi,
    private val logger: Logger,
) : CustomerRepository {

    /**
     * Starts at PendingRefresh. getCustomerDetails sets Loading before fetching and Refreshed only
     * after the details are saved, so a failed fetch leaves it at Loading until the next call or
     * clearData.
     */
    private val customerDetailsState: MutableStateFlow<CustomerDetailsDataState> =
        MutableStateFlow(CustomerDetailsDataState.PendingRefresh)

    /**
     * Replaced only by persistSlotInfo and reset by clearData; refreshSlotBooked returns its
     * response without touching this flow.
     */
    private val slotBookedFlow: MutableStateFlow<SlotBookedResponse> = MutableStateFlow(
        SlotBookedResponse(),
    )

    override fun getCustomerDetailsState(): StateFlow<CustomerDetailsDataState> = customerDetailsState

    override fun getSlotBookedFlow(): StateFlow<SlotBookedResponse> = slotBookedFlow

    /**
     * Always throws, so callers never continue past it. A failure typed SET_CONTACT_ADDRESS_ERROR
     * wins over all others: failures of types [OTHER, SET_CONTACT_ADDRESS_ERROR] give
     * UpdateContactAddressException, while [OTHER] alone gives AddAddressException.
     */
    private fun mapAddAddressExceptions(failures: List<AddAddressMutation.Failure>) {
        val setContactFailure = failures.firstOrNull {
            it.type == SET_CONTACT_ADDRESS_ERROR_KEY
        }
        throw if (setContactFailure != null) {
            UpdateContactAddressException()
        } else {
            AddAddressException()
        }
    }

    /**
     * A null service response fails the non-null assertion, and a non-empty failure list (after
     * dropping null entries) throws through mapAddAddressExceptions; runCatching turns both into a
     * failed Box. The new address is not written to the address cache here.
     */
    override suspend fun addAddress(address: AddAddressRequest, setAsContactAddress: Boolean): Box<RemoteAddAddress> = withContext(dispatcherProvider.io()) {
        runCatching {
            customerService.addAddress(address, setAsContactAddress)!!.run {
                addAddress?.failures?.filterNotNull()?.takeIf { f -> f.isNotEmpty() }?.run {
                    mapAddAddressExceptions(this)
                }
                toRemoteAddress()
            }
        }.toBox()
    }

    /**
     * Addresses, the booked slot and memberships in the other caches are left as they are.
     */
    override fun clearData() {
        customerDetailsState.update { CustomerDetailsDataState.PendingRefresh }
        slotBookedFlow.update { SlotBookedResponse() }
        customerProfileCache.clearData()
    }

    /**
     * The remote confirmation runs first, so if it throws the local profile is not marked
     * confirmed.
     */
    override suspend fun confirmContactAddress() {
        withContext(dispatcherProvider.io()) {
            accountOrchestrationRestService.confirmContactAddress()
            customerProfileCache.confirmContactAddress()
        }
    }

    /**
     * The cached address is removed only after the remote delete returns without throwing; a
     * remote failure keeps the cache entry and yields a failed Box.
     */
    override suspend fun deleteAddress(addressId: String): Box<Unit> = withContext(dispatcherProvider.io()) {
        runCatching<Unit> {
            customerService.deleteAddress(addressId)
            customerCache.deleteAddress(addressId)
        }.toBox()
    }

    override suspend fun getAddress(addressId: String): CachedAddress? = withContext(dispatcherProvider.io()) {
        customerCache.getAddress(addressId)
    }

    /**
     * Exceptions from the lookup or from requireValue on the mapped address come back as a failed
     * Box.
     */
    override suspend fun getAddressFromSuggestionId(suggestionId: String): Box<Address> = withContext(
        dispatcherProvider.io(),
    ) {
        runCatching {
            customerService.getAddressFromSuggestionId(suggestionId)
                .toSelectedAddress()
                .requireValue()
        }.toBox()
    }

    /**
     * Unlike its neighbours, this has no runCatching, so service errors propagate and the return
     * type is whatever the service returns.
     */
    override suspend fun getAddressOptions(addressId: String) = withContext(dispatcherProvider.io()) {
        customerService.getAddressOptions(addressId)
    }

    /**
     * A null suggestion list from the service is treated as empty, giving a successful Box.
     */
    override suspend fun getAddressSuggestions(searchTerm: String): Box<List<AddressSuggestion>> = withContext(
        dispatcherProvider.io(),
    ) {
        runCatching {
            customerService.getAddressSuggestions(searchTerm).orEmpty()
                .map {
                    it.toAddressSuggestion()
                }.getFullValues()
        }.toBox()
    }

    override suspend fun getAddresses(): List<CachedAddress> = withContext(dispatcherProvider.io()) {
        customerCache.getAddresses()
    }

    override fun getAddressesFlow(): Flow<List<CachedAddress>> = customerCache.getAddressesFlow()

    /**
     * Reads the same cache call as getAddresses.
     */
    override suspend fun getAddressesList(): List<CachedAddress> = withContext(dispatcherProvider.io()) {
        customerCache.getAddresses()
    }

    /**
     * Reads the cache on the caller's thread, since it is not suspending and does not switch
     * dispatcher.
     */
    override fun getBookedSlot(): CachedSlotInfo? = customerCache.getSlotInfo()

    override fun getBookedSlotFlow(): Flow<CachedSlotInfo?> = customerCache.getSlotInfoFlow()

    /**
     * An id absent from the cache fails the non-null assertion, which becomes a failed Box rather
     * than a thrown exception.
     */
    override suspend fun getCachedAddress(addressId: String): Box<Address> = withContext(
        dispatcherProvider.io(),
    ) {
        runCatching {
            customerCache.getAddress(addressId)!!
                .toAddress()
                .requireValue()
        }.toBox()
    }

    /**
     * For every profile emission, the contact address is looked up in the address cache; a null
     * contact id or an address missing from the cache gives details with a null address, and null
     * details emit null. This mapping runs in the collector's context, not on the IO dispatcher.
     */
    override fun getCachedCustomerDetails(): Flow<CustomerDetails?> = customerProfileCache.getCustomerDetailsFlow().map { details ->
        var address: Address? = null
        val contactAddressId = details?.contactAddressId
        if (details != null && contactAddressId != null) {
            address = customerCache.getAddress(contactAddressId)
                ?.toAddress()
                ?.requireValue()
        }
        details?.toCustomerDetails(address)?.requireValue()
    }

    override suspend fun getCustomerCohorts(): List<Cohort> = withContext(dispatcherProvider.io()) {
        runCatching {
            // The current customer id is sent as a string; a not-found response means no cohorts
            // and yields an empty list, while any other error is rethrown.
            cohortsService.getCustomerCohorts(authenticationState().customerId.toString())
                .toCohorts()
        }.getOrElse {
            if (it.isNotFound()) {
                emptyList()
            } else {
                throw it
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun getCustomerDetails(): Box<CustomerDetails> = withContext(dispatcherProvider.io()) {
        customerDetailsState.update { CustomerDetailsDataState.Loading }
        runCatching {
            accountOrchestrationGraphService.fetchAccountInfo().run {
                val contactAddressId = getAccountProfile?.contactAddress?.contactAddress?.toCached()
                if (contactAddressId != null) {
                    customerCache.insertAddress(contactAddressId)
                }

                membershipCache.setMembership(getMemberships.toDomain().toCached())

                // requestContactAddressConfirmationStatus catches every error and returns a
                // Boolean, so this step never aborts the refresh.
                requestContactAddressConfirmationStatus().let { isContactAddressConfirmed ->
                    toCustomerDetails(
                        hasConfirmedContactAddress = isContactAddressConfirmed,
                        previousOrderBranchId = customerProfileCache.getPreviousOrderBranchId(),
                    ).requireValue().apply {
                        BodyLogger.logBody(this)
                        customerProfileCache.saveDetails(toCachedCustomerDetails())
                        customerDetailsState.update { CustomerDetailsDataState.Refreshed }
                    }
                }
            }
        }.toBox()
    }

    /**
     * Only Result suggestions are kept; entries mapped to any other AddressSuggestion subtype are
     * dropped.
     */
    override suspend fun getResultSetAddressSuggestions(resultSetId: String): Box<List<AddressSuggestion.Result>> = withContext(dispatcherProvider.io()) {
        runCatching {
            customerService.getResultSetAddressSuggestions(resultSetId).orEmpty()
                .map {
                    it.toAddressSuggestion()
                }.getFullValues().filterIsInstance<AddressSuggestion.Result>()
        }.toBox()
    }

    /**
     * The flow is always replaced, but the cached slot is written only when slotInfo is non-null,
     * so a response without slot info leaves the previously cached slot in place.
     */
    override suspend fun persistSlotInfo(slotBookedResponse: SlotBookedResponse) {
        withContext(dispatcherProvider.io()) {
            slotBookedFlow.update { slotBookedResponse }
            if (slotBookedResponse.slotInfo != null) {
                customerCache.setSlotInfo(slotBookedResponse.slotInfo.toCached())
            }
        }
    }

    /**
     * If the remote call or mapping throws, the cache is not replaced and the exception reaches
     * the caller.
     */
    override suspend fun refreshAddresses(sortBy: String?): List<CachedAddress> = withContext(dispatcherProvider.io()) {
        val remoteAddresses = customerService.refreshAddresses(sortBy)
            .map { it.toCached() }

        logger.logDebug(LOG_TAG, message = "✅ Successfully fetched addresses. ✅")
        customerCache.replaceAddresses(remoteAddresses)
        return@withContext remoteAddresses
    }

    /**
     * The order id selects the slot to fetch while the customer id is passed to the mapper; the
     * result is not persisted, so callers wanting it cached or emitted must pass it to
     * persistSlotInfo.
     */
    override suspend fun refreshSlotBooked(): SlotBookedResponse = withContext(dispatcherProvider.io()) {
        val authState = authenticationState()
        val id = authState.customerOrderId
        SlotMapper.toSlotBookedResponse(
            customerService.getCurrentSlot(id.toString()),
            authState.customerId.toString()
        )
    }

    override suspend fun removeLastOrderBranchId() {
        withContext(dispatcherProvider.io()) {
            customerProfileCache.clearPreviousOrderBranchId()
        }
    }

    /**
     * A cached confirmation short-circuits to true. Otherwise a successful REST call returns false
     * without using its result, a not-found response marks the cache confirmed and returns true,
     * and any other error is logged and returns false. Example: cache unconfirmed, REST call not
     * found, so the result is true and later calls return true from the cache.
     */
    override suspend fun requestContactAddressConfirmationStatus(): Boolean = withContext(dispatcherProvider.io()) {
        runCatching {
            if (customerProfileCache.isContactAddressConfirmed()) {
                true
            } else {
                accountOrchestrationRestService.getContactAddressConfirmationStatus()
                false
            }
        }.getOrElse {
            // A not-found response marks the contact address as confirmed.
            if (it.isNotFound()) {
                customerProfileCache.confirmContactAddress()
                true
            } else {
                logger.logError(LOG_TAG, it, "💥 Error while fetching contact address confirmation status. 💥")
                false
            }
        }
    }

    override suspend fun saveLastOrderBranchId(branchId: String) {
        withContext(dispatcherProvider.io()) {
            customerProfileCache.setPreviousOrderBranchId(branchId)
        }
    }

    /**
     * The profile cache is updated only when the response carries a contact address id, and it
     * stores the requested id, not the one returned.
     */
    override suspend fun updateContactAddress(contactAddressId: String): Box<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            customerService.updateContactAddress(contactAddressId).apply {
                if (this.contactAddressId != null) {
                    customerProfileCache.setContactAddressId(contactAddressId)
                    customerProfileCache.confirmContactAddress()
                }
            }
            Unit
        }.toBox()
    }

    override suspend fun updateEmail(email: String, password: String) {
        withContext(dispatcherProvider.io()) {
            // The cached email is the value returned by the service, not the email argument.
            customerProfileCache.setEmail(customerService.updateEmail(email, password))
        }
    }

    companion object {
        private const val LOG_TAG = "CustomerRepository"
        /**
         * Matched against each AddAddressMutation failure type in mapAddAddressExceptions.
         */
        private const val SET_CONTACT_ADDRESS_ERROR_KEY = "SET_CONTACT_ADDRESS_ERROR"
    }
}
