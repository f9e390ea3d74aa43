/*
 * Holds the fields for adding an address, and its toString masks every address field.
 */
package com.alrato.sdk.services.account.graph.model

import com.alrato.sdk.services.customer.model.Addressee

data class AddAddressRequest(
    val addressee: Addressee,
    val country: String,
    val lineOne: String,
    val lineTwo: String,
    val lineThree: String,
    val postalCode: String,
    val region: String,
    val town: String
) {
    /**
     * Only addressee is printed, through its own toString; the generated equals and hashCode still
     * use every field.
     */
    override fun toString(): String =
        "AddAddressRequest(" +
            "addressee=$addressee, " +
            "country=■■■, " +
            "lineOne=■■■, " +
            "lineTwo=■■■, " +
            "lineThree=■■■, " +
            "postalCode=■■■, " +
            "region=■■■, " +
            "town=■■■)"
}
