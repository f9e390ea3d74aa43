/*
 * Maps an AddAddressRequest onto the NewAddress input, renaming lineOne to line1 and so on.
 * JvmName lets Java callers use AddAddressRequestKt.toNewAddress(request).
 */
@file:JvmName("AddAddressRequestKt")

package com.alrato.sdk.services.account.graph.model

import com.alrato.sdk.graphql.type.NewAddress
import com.alrato.sdk.graphql.type.NewAddressee
import com.apollographql.apollo3.api.Optional

fun AddAddressRequest.toNewAddress() = NewAddress(
    addressee = Optional.presentIfNotNull(
            NewAddressee(
                contactNumber = Optional.presentIfNotNull(addressee.contactNumber),
                firstName = Optional.presentIfNotNull(addressee.firstName),
                lastName = Optional.presentIfNotNull(addressee.lastName),
                title = Optional.presentIfNotNull(addressee.title)
            )
        ),
    line1 = Optional.presentIfNotNull(lineOne),
    line2 = Optional.presentIfNotNull(lineTwo),
    line3 = Optional.presentIfNotNull(lineThree),
    country = Optional.presentIfNotNull(country),
    town = Optional.presentIfNotNull(town),
    region = Optional.presentIfNotNull(region),
    postalCode = Optional.presentIfNotNull(postalCode)
)
