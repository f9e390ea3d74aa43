/*
 * Holds a postal address that can only be built through of(), which checks the required fields and
 * returns a Box instead of throwing. addressId, addressLine1, postcode and country must be
 * non-null, while the other lines, city and county pass through as given. toString masks every
 * @Descriptor field and prints only addressId.
 */
package com.alrato.sdk.domain.core.address

import android.os.Parcelable

import annotations.Descriptor
import extensions.notNull
import app.result.Box

import com.alrato.sdk.domain.validation.ValidationException

import kotlinx.parcelize.Parcelize

@Parcelize
class Address private constructor(
    val addressId: String,

    @Descriptor
    val addressLine1: String,

    @Descriptor
    val addressLine2: String?,

    @Descriptor
    val addressLine3: String?,

    @Descriptor
    val city: String?,

    @Descriptor
    val county: String?,

    @Descriptor
    val postcode: String,

    @Descriptor
    val country: String

) : Parcelable {

    override fun toString() =
        "Address(" +
                "addressId=$addressId, " +
                "addressLine1=■■■, " +
                "addressLine2=■■■, " +
                "addressLine3=■■■, " +
                "city=■■■, " +
                "county=■■■, " +
                "postcode=■■■, " +
                "country=■■■)"

    companion object {

        fun of(
            addressId: String?,
            addressLine1: String?,
            addressLine2: String?,
            addressLine3: String?,
            city: String?,
            county: String?,
            postcode: String?,
            country: String?

        ): Box<Address> = try {
            // requireNotNull throws IllegalArgumentException on a null value before the
            // constructor runs, so no partly filled Address is ever built.
            val address = Address(
                addressId = requireNotNull(addressId).also { it.notNull() },
                addressLine1 = requireNotNull(addressLine1).also { it.notNull() },
                addressLine2 = addressLine2,
                addressLine3 = addressLine3,
                city = city,
                county = county,
                postcode = requireNotNull(postcode).also { it.notNull() },
                country = requireNotNull(country).also { it.notNull() }
            )

            Box.Full(address)
        } catch (e: Throwable) {
            // Any Throwable from the checks lands here. For example, a null postcode yields
            // Box.Empty holding a ValidationException with the message "Validation error with
            // Required value was null."
            e.printStackTrace()
            Box.Empty(ValidationException("Validation error with ${e.message}"))
        }
    }
}
