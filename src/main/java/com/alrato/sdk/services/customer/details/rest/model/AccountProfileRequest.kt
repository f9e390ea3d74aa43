/*
 * A request holding a contact address id, built through from.
 */
package com.alrato.sdk.services.customer.details.rest.model

import app.extensions.Checks

data class AccountProfileRequest private constructor(val contactAddressId: String) {

    companion object {
        /**
         * Runs Checks.validate on the id before the private constructor is called.
         */
        fun from(contactAddressId: String) = contactAddressId
            .apply { Checks.validate(this) }
            .let(::AccountProfileRequest)
    }

}
