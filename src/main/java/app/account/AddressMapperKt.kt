/*
 * Converts customer details from the account screen into the database's cached address record,
 * copying the contact fields and each address part.
 */
package app.account

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails

fun UiCustomerDetails.toCachedAddress(): CachedAddress {
    // Throws IllegalArgumentException when contactAddress is null, so only customers with an
    // address can be mapped.
    val address = requireNotNull(contactAddress)
    // Arguments are positional, so their order must match CachedAddress's constructor.
    return CachedAddress(
        address.addressId,
        title.value,
        firstName,
        lastName,
        telephoneNumber,
        address.addressLine1,
        address.addressLine2,
        address.addressLine3,
        address.city,
        address.county,
        address.postcode,
        address.country
    )
}
