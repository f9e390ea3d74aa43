@file:JvmName("AddAddressRequestKt")

package com.alrato.sdk.services.account.graph.model

import com.alrato.sdk.graphql.type.NewAddress
import com.alrato.sdk.graphql.type.NewAddressee
import apollo.Input

/**
 * Arguments are named, so this order need not match NewAddress; each field is wrapped in
 * Input.optional, and the addressee fields are nested inside NewAddressee.
 */
fun AddAddressRequest.toNewAddress() = NewAddress(
    addressee = Input.optional(
            NewAddressee(
                contactNumber = Input.optional(addressee.contactNumber),
                firstName = Input.optional(addressee.firstName),
                lastName = Input.optional(addressee.lastName),
                title = Input.optional(addressee.title)
            )
        ),
    lineOne = Input.optional(lineOne),
    lineTwo = Input.optional(lineTwo),
    lineThree = Input.optional(lineThree),
    country = Input.optional(country),
    town = Input.optional(town),
    region = Input.optional(region),
    postalCode = Input.optional(postalCode)
)
