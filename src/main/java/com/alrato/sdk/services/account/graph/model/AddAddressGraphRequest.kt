/*
 * Pairs an addressee with a postal address made of country, three lines, postal code, region and
 * town.
 */
package com.alrato.sdk.services.account.graph.model

import com.alrato.sdk.services.customer.model.Addressee

/**
 * Every field is a non-nullable String, so an unused address line still needs a value.
 */
data class AddAddressGraphRequest(
    val addressee: Addressee,
    val country: String,
    val lineOne: String,
    val lineTwo: String,
    val lineThree: String,
    val postalCode: String,
    val region: String,
    val town: String,
)
