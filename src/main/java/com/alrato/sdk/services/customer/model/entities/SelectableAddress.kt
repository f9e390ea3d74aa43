/*
 * A read-only, parcelable view of an address, implemented by AddressEntity, that exposes its id,
 * postcode forms and display strings.
 */
package com.alrato.sdk.services.customer.model.entities

import android.os.Parcelable

interface SelectableAddress : Parcelable {
    val addressId: String

    val postcode: String

    val trimmedPostcode: String

    val ownerName: String?

    val longAddress: String?

    val isPostcodeOnly: Boolean
}
