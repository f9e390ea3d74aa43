/*
 * Holds a customer's title, first name and last name as a request model. It is built from the
 * domain CustomerDetails by copying those three values.
 */
package com.alrato.sdk.services.customer.model

import com.alrato.sdk.domain.core.customer.model.CustomerDetails

data class CustomerDetailsRequest(
    val title: String,
    val firstName: String,
    val lastName: String,
) {
    companion object {

        /**
         * Maps field by field, passing each value through unchanged with no checks.
         */
        fun fromDomain(customerDetails: CustomerDetails): CustomerDetailsRequest =
            CustomerDetailsRequest(
                title = customerDetails.title,
                firstName = customerDetails.firstName,
                lastName = customerDetails.lastName,
            )
    }
}
