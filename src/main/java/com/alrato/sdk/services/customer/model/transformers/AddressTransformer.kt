/*
 * Maps customer address data from GraphQL results and SDK models into the cached database address
 * model, and turns an add-address mutation result into an SDK model. The mutation path takes two
 * steps: toRemoteAddress builds a RemoteAddAddress, and its toCached then produces the
 * CachedAddress.
 */
package com.alrato.sdk.services.customer.model.transformers

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.graphql.fragment.ContactAddress
import com.alrato.sdk.services.customer.model.Addressee
import com.alrato.sdk.services.customer.model.RemoteAddAddress
import com.alrato.sdk.services.customer.model.RemoteAddress

/**
 * Passes the contact number and title through unchanged, turns a missing first or last name into
 * an empty string, and always supplies null as the fourth constructor argument.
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
 * Throws a NullPointerException when the fragment has no id. Person fields come from the nested
 * addressee and stay null if either level is absent, while postcode alone falls back to an empty
 * string.
 */
fun ContactAddress.toCached(): CachedAddress {
    return CachedAddress(
        addressId = this.id!!,
        title = this.addressee?.addressee?.title,
        firstName = this.addressee?.addressee?.firstName,
        lastName = this.addressee?.addressee?.lastName,
        telephone1 = this.addressee?.addressee?.contactNumber,
        addressLine1 = this.line1,
        addressLine2 = this.line2,
        addressLine3 = this.line3,
        city = this.town,
        county = this.region,
        postcode = this.postalCode ?: "",
        countryCode = this.country,
    )
}

fun RemoteAddress.toCached(): CachedAddress {
    return CachedAddress(
        addressId = this.addressId,
        title = this.addressee.title,
        firstName = this.addressee.firstName,
        lastName = this.addressee.lastName,
        telephone1 = this.addressee.contactNumber,
        addressLine1 = this.addressLine1,
        addressLine2 = this.addressLine2,
        addressLine3 = this.addressLine3,
        city = this.city,
        county = this.county,
        postcode = this.postcode,
        countryCode = this.countryCode,
    )
}

/**
 * Throws a NullPointerException if addAddress, its id or its addressee is null, and turns any
 * other missing address string into an empty string, so those fields never carry null.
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
 * Renames fields for the cache: lineOne to lineThree become addressLine1 to addressLine3, town
 * becomes city, region becomes county and country becomes countryCode.
 */
fun RemoteAddAddress.toCached(): CachedAddress {
    return CachedAddress(
        addressId = this.id,
        title = this.addressee.title,
        firstName = this.addressee.firstName,
        lastName = this.addressee.lastName,
        telephone1 = this.addressee.contactNumber,
        addressLine1 = this.lineOne,
        addressLine2 = this.lineTwo,
        addressLine3 = this.lineThree,
        city = this.town,
        county = this.region,
        postcode = this.postalCode,
        countryCode = this.country,
    )
}
