/*
 * Maps an AddressEntity's id, address lines, city, county, postcode and country code into
 * Address.of, leaving out names and telephone.
 */
@file:JvmName("AddressEntityKt")

package com.alrato.sdk.services.customer.model.entities

import com.alrato.sdk.domain.core.address.Address

import app.result.Box

fun AddressEntity.toDomain(): Box<Address> = Address.of(
    addressId,
    addressLine1,
    addressLine2,
    addressLine3,
    city,
    county,
    postcode,
    countryCode
)
