/*
 * Implements the combined customer interface by handing each call to an injected service. Profile
 * changes go to the account profile API. Adding an address goes to the graph address API. Listing,
 * deleting and address options go to the REST address service. Current slot lookups go to the slot
 * API. The three suggestion calls share a client that is created lazily for the help URL. Each of
 * those calls first registers a request policy under a tag, then passes the same tag, plus an
 * environment short name read at construction, into the request.
 */
package customer.service

import app.addresses.AddAddressApi
import app.addresses.AddressService
import app.apiclient.ServiceClientFactory
import app.dependencies.RequestPermissions
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.profile.AccountProfileApi
import address.AddressSuggestionService
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.graphql.CurrentSlotQuery
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.details.rest.model.AccountProfileRequest
import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.services.customer.details.rest.model.UpdateEmailRequest
import com.alrato.sdk.services.customer.model.AddressOptionsHeader
import com.alrato.sdk.services.customer.model.RemoteAddress
import com.alrato.sdk.services.customer.model.RemoteAddressSuggestion
import com.alrato.sdk.services.customer.model.RemoteSelectedAddressSuggestion
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import endpoints.UrlSource
import endpoints.helpUrl

@JvmSuppressWildcards
class CustomerServiceImpl(
        private val restClientFactory: ServiceClientFactory,
        private val customerAddressesRestService: AddressService,
        private val customerAddressesGraphService: AddAddressApi,
        private val customerSlotApiService: SlotApi,
        private val environmentProvider: UrlSource,
        private val accountOrchestrationRestService: AccountProfileApi
) : CustomerApi, RequestPermissions {


    /**
     * Wraps the id in a profile request through AccountProfileRequest.from and returns the updated
     * profile.
     */
    @Throws(UnauthorizedRequestException::class)
    override suspend fun updateContactAddress(contactAddressId: String) : RemoteAccountProfile {
        val profileRequestUpdate = AccountProfileRequest.from(contactAddressId)
        return accountOrchestrationRestService.updateContactAddress(profileRequestUpdate)
    }

    /**
     * Only the email field of the response is returned; the rest of the response is dropped.
     */
    override suspend fun updateEmail(email: String, password: String) : String {
        val emailRequest = UpdateEmailRequest(email = email, password = password)
        return accountOrchestrationRestService.updateEmail(emailRequest).email
    }

    override suspend fun addAddress(address: AddAddressRequest, setAsContactAddress: Boolean) : AddAddressMutation.Data?{
        return customerAddressesGraphService.addAddress(address, setAsContactAddress)
    }

    /**
     * When sortBy is null the default becomes "-lastDelivery,-created". Any value the caller
     * supplies, even an empty string, is passed through unchanged.
     */
    override suspend fun refreshAddresses(sortBy: String?): List<RemoteAddress> {
        // Default ordering: latest delivery first, then most recently created
        val preparedSortBy = sortBy ?: "${SortHelper.withSortDirection(false, "lastDelivery")},${SortHelper.withSortDirection(false, "created")}"
        val addresses = customerAddressesRestService.refreshAddresses(preparedSortBy)
        return addresses
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun deleteAddress(addressId: String) {
        customerAddressesRestService.deleteAddress(addressId)
    }

    override suspend fun getAddressOptions(addressId: String): AddressOptionsHeader{
        return customerAddressesRestService.getAddressOptions(addressId)
    }

    /**
     * The suggestion client is built on the first read of client, so the factory is not called
     * until a suggestion method runs. Kotlin's default lazy mode builds it once, even when several
     * threads read it at the same time.
     */
    private val lazyClient = lazy { restClientFactory.createService(AddressSuggestionService::class.java, environmentProvider.helpUrl) }
    private val client: AddressSuggestionService get() = lazyClient.value
    /**
     * Read once at construction and sent as the second argument of every suggestion request.
     */
    private val environmentBaseUrl: String = environmentProvider.getEnvironmentShortName()
    override suspend fun getAddressSuggestions(searchTerm: String): List<RemoteAddressSuggestion>? {
        // The policy needs no token but attaches an access token if one is available. It is
        // registered before the request is made, and its tag is the same string passed as the
        // request's first argument.
        addRequestPermissions(
            "CustomerServiceImpl-getAddressSuggestions",
            RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.ACCESS_IF_AVAILABLE).build()
        )
        return client.searchAddresses("CustomerServiceImpl-getAddressSuggestions", environmentBaseUrl, searchTerm)
    }

    override suspend fun getAddressFromSuggestionId(suggestionId: String): RemoteSelectedAddressSuggestion {
        // Follows the same register-then-request pattern as getAddressSuggestions, with its own
        // tag.
        addRequestPermissions(
            "CustomerServiceImpl-getAddressFromSuggestionId",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE).build()
        )
        return client.fetchSelectedAddress("CustomerServiceImpl-getAddressFromSuggestionId",environmentBaseUrl, suggestionId)
    }

    override suspend fun getResultSetAddressSuggestions(resultSetId: String): List<RemoteAddressSuggestion>? {
        // Follows the same tag and policy pattern; the result may be null, as the interface
        // allows.
        addRequestPermissions(
                "CustomerServiceImpl-getResultSetAddressSuggestions",
                RequestPolicy.Builder().auth(TokenRequirement.NO_TOKEN_REQUIRED).tokenType(TokenType.ACCESS_IF_AVAILABLE).build()
        )
        return client.fetchAddressesByResultSet("CustomerServiceImpl-getResultSetAddressSuggestions",environmentBaseUrl, resultSetId)
    }

    override suspend fun getCurrentSlot(customerOrderId: String): CurrentSlotQuery.Data {
        return customerSlotApiService.getCurrentSlot(customerOrderId)
    }

    /**
     * Builds signed sort keys: "+" for ascending, "-" for descending. For example,
     * withSortDirection(false, "created") gives "-created".
     */
    companion object SortHelper{
        fun withSortDirection(isAscending : Boolean, param: String) : String {
            val sign = if(isAscending){ "+" } else {"-"}
            return "$sign${param}"
        }
    }
}
