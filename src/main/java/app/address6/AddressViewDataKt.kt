/*
 * Converts view data back into domain and cache models. The address part and the personal part are
 * built separately and meet only in the CachedAddress conversion, which is also the only route to
 * an AddressSummary.
 */
package app.address6

import address2.toCachedAddress
import app.customer.addressmapping.toAddressSummary
import app.datetime.capitalize
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

fun AddressViewData.toAddress(): Address {
    return Address(
            id = addressId,
            selectableCountry = SelectableCountry("", countryCode),
            addressLineOne = addressLineOne,
            addressLineTwo = addressLineTwo,
            addressLineThree = addressLineThree,
            city = city,
            county = county,
            postcode = postcode,
    )
}

fun AddressViewData.toCachedAddress(): CachedAddress {
    // The address fields and the personal fields are joined only at this step, so a CachedAddress
    // built here holds both.
    return toAddress().toCachedAddress(toUserDetails())
}

fun AddressViewData.toAddressSummary(): AddressSummary {
    return toCachedAddress().toAddressSummary()
}

fun AddressViewData.toUserDetails(): UserDetails {
    return UserDetails(
            title = SelectableTitle(label = title.capitalize(), value = title),
            firstName = firstName,
            lastName = lastName,
            contactNumber = contactNumber,
    )
}
