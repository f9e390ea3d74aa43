package com.alrato.identity.registration.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wrapper so the JSON object's countries array maps to a list of countries.
 */
class JsonFileCountryList(
    @SerializedName("countries")
    val items: List<JsonFileCountry>
)
