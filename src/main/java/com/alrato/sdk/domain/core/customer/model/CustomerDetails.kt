/*
 * Models a customer's contact details, with validated instances created only through a factory
 * that returns a Box: full on success, or empty and holding a ValidationException. Equality and
 * hashing use only the id, email, title, names and telephone number, so the address, branch and
 * confirmation fields never affect comparisons. toString masks the personal fields.
 */
package com.alrato.sdk.domain.core.customer.model

import app.annotations.HiltFieldOrTypeMarker
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.validation.ValidationException
import app.datetime.capitalize
import extensions.requireNotBlank
import app.result.Box

/**
 * The constructor is private, so instances come only from of() or empty().
 */
class CustomerDetails private constructor(
    val id: String,
    @field:HiltFieldOrTypeMarker
    val email: String,
    @field:HiltFieldOrTypeMarker
    val title: String,
    @field:HiltFieldOrTypeMarker
    val firstName: String,
    @field:HiltFieldOrTypeMarker
    val lastName: String,
    @field:HiltFieldOrTypeMarker
    val telephoneNumber: String,
    @field:HiltFieldOrTypeMarker
    val contactAddress: Address? = null,
    val previousOrderBranchId: String? = null,
    val hasConfirmedContactAddress: Boolean = false,
) {
    /**
     * Read through the address on each access, and null when no contact address is set.
     */
    val contactAddressId: String?
        get() = contactAddress?.addressId

    /**
     * Computed once at construction: for example, "Ann" and "Lee" give "Ann Lee".
     */
    @field:HiltFieldOrTypeMarker
    val firstAndLastName = "$firstName $lastName"

    fun hasIncompleteAccount() = contactAddress == null

    /**
     * True when there is no address at all, or when an address exists but has not been confirmed.
     */
    fun hasUnconfirmedContactAddress() = hasIncompleteAccount() || !hasConfirmedContactAddress

    companion object {
        /**
         * Created directly with the constructor, so no validation runs; empty() returns this one
         * shared instance every time.
         */
        private val EMPTY = CustomerDetails("", "", "", "", "", "")

        fun empty(): CustomerDetails = EMPTY

        fun of(
            id: String,
            email: String,
            title: String,
            firstName: String,
            lastName: String,
            telephoneNumber: String,
            contactAddress: Address? = null,
            previousOrderBranchId: String? = null,
            hasConfirmedContactAddress: Boolean = false,
        ): Box<CustomerDetails> =
            try {
                // A blank id or email throws here, and the catch block below turns that into
                // Box.Empty.
                requireNotBlank(id)
                requireNotBlank(email)
                Box.Full(
                    CustomerDetails(
                        id = id,
                        email = email,
                        title = title.capitalize(),
                        firstName = firstName,
                        lastName = lastName,
                        telephoneNumber = telephoneNumber,
                        contactAddress = contactAddress,
                        previousOrderBranchId = previousOrderBranchId,
                        hasConfirmedContactAddress = hasConfirmedContactAddress,
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any Throwable, including one from title.capitalize(), ends up as an empty Box
                // carrying the exception's text.
                Box.Empty(ValidationException("Validation error with ${e}"))
            }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is CustomerDetails) return false
        if (this === other) return true
        return id == other.id &&
            email == other.email &&
            title == other.title &&
            firstName == other.firstName &&
            lastName == other.lastName &&
            telephoneNumber == other.telephoneNumber
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + telephoneNumber.hashCode()
        return result
    }

    /**
     * Prints the id, address, branch and confirmation flag, and masks the personal fields.
     */
    override fun toString(): String =
        "CustomerDetails(id=$id, " +
            "email=■■■, title=■■■, firstName=■■■, lastName=■■■, telephoneNumber=■■■, " +
            "contactAddress=$contactAddress, previousOrderBranchId=$previousOrderBranchId, " +
            "hasConfirmedContactAddress=$hasConfirmedContactAddress)"
}
