/*
 * Wraps a header value and builds it through of, which validates the input first.
 */
package com.alrato.sdk.services.customer.model

import com.alrato.sdk.domain.validation.ValidationException

data class AddressOptionsHeader(
    val allow: String
) {

    companion object {
        fun of(value: String): AddressOptionsHeader {
            // isEmpty rejects only length zero, so a blank value such as a single space passes.
            if (value.isEmpty()) {
                throw ValidationException("Header value can't be empty")
            }
            return AddressOptionsHeader(allow = value)
        }
    }

}
