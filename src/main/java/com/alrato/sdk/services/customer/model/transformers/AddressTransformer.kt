package com.alrato.sdk.services.customer.model.transformers

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.graphql.fragment.ContactAddress
import com.alrato.sdk.services.customer.model.Addressee
import com.alrato.sdk.services.customer.model.RemoteAddAddress
import com.alrato.sdk.services.customer.model.RemoteAddress

/**
 * A missing first or last name becomes an empty string, while title and contact number stay as
 * given. The fourth argument is always null.
 */
private fun AddAddressMutation.Addressee.toAddressee(): Addressee {
    return Addressee(
        this.contactNumber,
        this.firstName ?: "",
        this.lastName ?: "",
        null,
        this.title,
    )
}

/**
 * Throws NullPointerException when id is null. A missing postal code becomes an empty string.
 * Addressee fields stay null when either addressee level is absent.
 */
fun ContactAddress.toCached(): CachedAddress {
    return CachedAddress(
        id = this.id!!,
        addresseeTitle = this.addressee?.addressee?.title,
        addresseeFirstName = this.addressee?.addressee?.firstName,
        addresseeLastName = this.addressee?.addressee?.lastName,
        phoneNumber = this.addressee?.addressee?.contactNumber,
        lineOne = this.line1,
        lineTwo = this.line2,
        lineThree = this.line3,
        city = this.town,
        county = this.region,
        postCode = this.postalCode ?: "",
        countryCode = this.country,
    )
}

fun RemoteAddress.toCached(): CachedAddress {
    return CachedAddress(
        id = this.addressId,
        addresseeTitle = this.addressee.title,
        addresseeFirstName = this.addressee.firstName,
        addresseeLastName = this.addressee.lastName,
        phoneNumber = this.addressee.contactNumber,
        lineOne = this.addressLine1,
        lineTwo = this.addressLine2,
        lineThree = this.addressLine3,
        city = this.city,
        county = this.county,
        postCode = this.postcode,
        countryCode = this.countryCode,
    )
}

/**
 * Throws NullPointerException when addAddress, its id or its addressee is null. Every other
 * missing text field becomes an empty string.
 */
fun AddAddressMutation.Data.toRemoteAddress(): RemoteAddAddress {
    return RemoteAddAddress(
        id = this.addAddress!!.id!!,
        addressee = this.addAddress!!.addressee!!.toAddressee(),
        country = this.addAddress!!.country ?: "",
        lineOne = this.addAddress!!.line1 ?: "",
        lineTwo = this.addAddress!!.line2 ?: "",
        lineThree = this.addAddress!!.line3 ?: "",
        postalCode = this.addAddress!!.postalCode ?: "",
        region = this.addAddress!!.region ?: "",
        town = this.addAddress!!.town ?: "",
    )
}

/**
 * Maps town to city, region to county and country to countryCode, as ContactAddress.toCached does.
 */
fun RemoteAddAddress.toCached(): CachedAddress {
    return CachedAddress(
        id = this.id,
        addresseeTitle = this.addressee.title,
        addresseeFirstName = this.addressee.firstName,
        addresseeLastName = this.addressee.lastName,
        phoneNumber = this.addressee.contactNumber,
        lineOne = this.lineOne,
        lineTwo = this.lineTwo,
        lineThree = this.lineThree,
        city = this.town,
        county = this.region,
        postCode = this.postalCode,
        countryCode = this.country,
    )
}
