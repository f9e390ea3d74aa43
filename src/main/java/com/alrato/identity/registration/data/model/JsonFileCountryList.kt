/*
 * Wraps a list of country entries in a single object, keeping their order.
 */
package com.alrato.identity.registration.data.model

class JsonFileCountryList(
    val items: List<JsonFileCountry>
)
