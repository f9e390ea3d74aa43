/*
 * Converts cached customer addresses into registration, booking-summary and user-details models,
 * turning null text fields into empty strings. The list conversion keeps UK mailing countries,
 * optionally maps each entry to a summary, then puts the current address first, either by moving
 * its match or by inserting it.
 */
package app.customer.addressmapping

import app.datetime.toTitleCase
import app.extensions2.moveToFront
import app.formatting.SlotAddressFormatter
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

/**
 * The country gets an empty name and the cached code, or an empty code when that is null; the
 * postcode is passed through with no default.
 */
fun CachedAddress.toAddress(): Address =
    Address(
        addressId,
        SelectableCountry("", countryCode ?: ""),
        addressLine1 ?: "",
        addressLine2 ?: "",
        addressLine3 ?: "",
        city ?: "",
        county ?: "",
        postcode
    )

fun CachedAddress.toAddressSummary(): AddressSummary {
    // Joins the non-empty address lines with ", " and always adds a trailing ", ", so "1 High St",
    // "" and null give "1 High St, ".
    val openTabAddress = listOfNotNull(addressLine1, addressLine2, addressLine3)
        .filter { it.isNotEmpty() }
        .joinToString(postfix = ", ")

    return AddressSummary(
        addressId,
        postcode,
        longAddress,
        openTabAddress,
        ownerName
    )
}

/**
 * The country filter runs before matching, so the current address is looked up only among UK
 * entries.
 */
fun List<CachedAddress>.toSelectableAddresses(
    currentAddress: SelectableAddress?,
    mapToSummary: Boolean
): List<SelectableAddress> = this.filter { SlotAddressFormatter.isUkMailingCountry(it.countryCode) }
    .map { addr -> if (mapToSummary) addr.toAddressSummary() else addr }
    .toMutableList()
    .also { list ->
        // Match the current address by id, or by postcode when the entry's id is -1
        val match = list.firstOrNull { it.addressId == currentAddress?.addressId || (it.addressId.toInt() == -1 && it.trimmedPostcode == currentAddress?.trimmedPostcode) }
        if (match != null) {
            list.moveToFront(list.indexOf(match))
        } else {
            // No match: insert the current address at the front, but only when it is a cached address
            if (currentAddress != null && currentAddress is CachedAddress) {
                // No country check applies here, so a non-UK current address can still lead the
                // list.
                list.add(0, currentAddress)
            }
        }
    }

fun CachedAddress.toUserDetails(): UserDetails {
    val userDetail = UserDetails(SelectableTitle(toTitleCase(title ?: ""), title ?: "", true))
    userDetail.firstName = firstName ?: ""
    userDetail.lastName = lastName ?: ""
    userDetail.contactNumber = telephone1 ?: ""
    return userDetail
}
