/*
 * Suspending contract for adding an address, optionally as contact address, returning the
 * mutation's data.
 */
package app.addresses

import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest

interface AddAddressApi {

    suspend fun addAddress(
            defaultAddress: AddAddressRequest,
            setAsContactAddress: Boolean
    ): AddAddressMutation.Data

}
