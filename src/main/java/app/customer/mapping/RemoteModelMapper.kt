/*
 * Converts GraphQL and REST customer data into domain models, and domain details into their cached
 * form. Factories return a Box, so the outcome of each conversion is left to the caller.
 */
package app.customer.mapping

import app.result.Box
import app.result.requireValue
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery
import com.alrato.sdk.services.customer.model.CachedCustomerDetails
import com.alrato.sdk.services.customer.model.RemoteAddressSuggestion
import com.alrato.sdk.services.customer.model.RemoteSelectedAddressSuggestion
import com.alrato.sdk.services.customer.model.Type

/**
 * The region maps to the domain county argument and the town maps to city, matching the argument
 * order in CachedAddress.toAddress.
 */
internal fun GetAccountInfoAndMembershipQuery.ContactAddress.toAddress(): Box<Address> =
    Address.of(
        contactAddress.id,
        contactAddress.line1,
        contactAddress.line2,
        contactAddress.line3,
        contactAddress.town,
        contactAddress.region,
        contactAddress.postalCode,
        contactAddress.country
    )

internal fun GetAccountInfoAndMembershipQuery.Data.toCustomerDetails(
    hasConfirmedContactAddress: Boolean,
    previousOrderBranchId: String?
): Box<CustomerDetails> {
    // Missing profile fields become empty strings rather than null, and CustomerDetails.of
    // receives them as they are.
    val id = getAccountProfile?.id ?: ""
    val email = getAccountProfile?.email ?: ""
    // The name and phone fields come from the addressee nested in the contact address. If any link
    // in that chain is null, the field is empty.
    val title = getAccountProfile?.contactAddress?.contactAddress?.addressee?.addressee?.title ?: ""
    val firstName = getAccountProfile?.contactAddress?.contactAddress?.addressee?.addressee?.firstName ?: ""
    val lastName = getAccountProfile?.contactAddress?.contactAddress?.addressee?.addressee?.lastName ?: ""
    val phoneNumber = getAccountProfile?.contactAddress?.contactAddress?.addressee?.addressee?.contactNumber ?: ""
    // With no profile or no contact address, address stays null. Otherwise the Box from toAddress
    // is unwrapped with requireValue.
    val address = getAccountProfile?.contactAddress?.toAddress()?.requireValue()
    return CustomerDetails.of(
        id,
        email,
        title,
        firstName,
        lastName,
        phoneNumber,
        address,
        previousOrderBranchId,
        hasConfirmedContactAddress
    )
}

/**
 * Only RESULT and RESULT_SET are mapped. Any other type yields Box.Empty holding an
 * IllegalStateException instead of throwing.
 */
internal fun RemoteAddressSuggestion.toAddressSuggestion(): Box<AddressSuggestion> =
    when (type) {
        Type.RESULT -> AddressSuggestion.Result.of(id, label, description)
        Type.RESULT_SET -> AddressSuggestion.ResultSet.of(id, label, description)
        else -> Box.Empty(IllegalStateException("No suggestion type."))
    }

internal fun RemoteSelectedAddressSuggestion.toSelectedAddress(): Box<Address> =
    Address.of(id, line1, line2, line3, town, region, postalCode, country)

/**
 * The address is reduced to its addressId, so reading back with toCustomerDetails needs the
 * Address passed in separately.
 */
internal fun CustomerDetails.toCachedCustomerDetails(): CachedCustomerDetails =
    CachedCustomerDetails(
        id,
        email,
        title,
        firstName,
        lastName,
        telephoneNumber,
        contactAddress?.addressId,
        previousOrderBranchId,
        hasConfirmedContactAddress
    )
