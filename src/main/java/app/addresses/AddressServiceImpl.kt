/*
 * Implements the address service over a REST client. Each call first throws
 * UnauthorizedRequestException when the authentication state is logged out. It then registers
 * request permissions under a fixed request name and makes the client call with that same name
 * plus the environment short name. Listing validates the returned addresses, options parses the
 * allow header of a body-less response, and delete registers a policy that stops retries on
 * certain statuses.
 */
package app.addresses

import app.dependencies.RequestPermissions
import app.extensions.awaitUnit
import app.extensions.awaitUnitResponse
import app.extensions.getHeaderAs
import app.network.RequestPolicy
import app.rest.RestClient
import app.retry.NoRetryHandler
import app.validation.validateAddresses
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.customer.model.AddressOptionsHeader
import com.alrato.sdk.services.customer.model.RemoteAddress
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

/**
 * authenticationState is a function, so every call reads the current state instead of one captured
 * at construction.
 */
class AddressServiceImpl(
        private val client: RestClient,
        private val environmentShortName: String,
        private val authenticationState: () -> AuthenticationState
) : AddressService, RequestPermissions {

    override suspend fun refreshAddresses(sortBy: String?): List<RemoteAddress> {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("refreshAddresses requires authentication")
        }
        // Permissions are registered before the client call, under the same name later passed as
        // methodName.
        addRequestPermissions(
                requestName = "AlratoCustomerAddressesRestService-refreshAddresses"
        )
        // validateAddresses runs on the list through also, so the same list the client returned is
        // what the caller receives.
        return client.refreshAddresses(
                methodName = "AlratoCustomerAddressesRestService-refreshAddresses",
                environmentShortName = environmentShortName,
                sortBy = sortBy
        ).also { validateAddresses(it) }
    }


    override suspend fun getAddressOptions(addressId: String?): AddressOptionsHeader {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("getAddressOptions requires authentication")
        }
        addRequestPermissions(
                requestName = "AlratoCustomerAddressesRestService-getAddressOptions"
        )
        // The response body is ignored; the result comes only from the allow header, which
        // AddressOptionsHeader.of converts.
        return client.addressOptionsCall(
                methodName = "AlratoCustomerAddressesRestService-getAddressOptions",
                environmentShortName = environmentShortName,
                addressId = addressId
        )
                .awaitUnitResponse()
                .getHeaderAs<AddressOptionsHeader>(header = "allow") { AddressOptionsHeader.of(it) }
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun deleteAddress(addressId: String?) {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("deleteAddress requires authentication")
        }
        // Responses with status 400, 404 or 423 map to NoRetryHandler, so the delete is not
        // retried for them.
        addRequestPermissions(
                requestName = "AlratoCustomerAddressesRestService-deleteAddress",
                policies = RequestPolicy.Builder()
                        .handlers(mapOf(
                                400 to NoRetryHandler(),
                                404 to NoRetryHandler(),
                                423 to NoRetryHandler()
                        ))
                        .build()
        )
        client.deleteAddressCall(
                methodName = "AlratoCustomerAddressesRestService-deleteAddress",
                environmentShortName = environmentShortName,
                addressId = addressId
        ).awaitUnit()
    }

    companion object
}
