/*
 * Converts cached customer records back into domain models through the domain factories, which
 * return a Box. The caller supplies the address to toCustomerDetails, and null is accepted.
 */
package app.customer.mapping

import app.result.Box
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.services.customer.model.CachedCustomerDetails

internal fun CachedAddress.toAddress(): Box<Address> =
    Address.of(addressId, addressLine1, addressLine2, addressLine3, city, county, postcode, countryCode)

internal fun CachedCustomerDetails.toCustomerDetails(address: Address?): Box<CustomerDetails> =
    CustomerDetails.of(
        id,
        email,
        title,
        firstName,
        lastName,
        telephoneNumber,
        address,
        previousOrderBranchId,
        hasConfirmedContactAddress
    )
