/*
 * A cached customer record with no HiltFieldOrTypeMarker on the class or its fields.
 */
package com.alrato.sdk.services.customer.model

/**
 * Because nothing is marked, RedactAdapterFactory returns null for this type and Gson writes every
 * field, including email and names, through its other adapters.
 */
data class CachedCustomerDetails(
    val id: String,
    val email: String,
    val title: String,
    val firstName: String,
    val lastName: String,
    val telephoneNumber: String,
    val contactAddressId: String?,
    val previousOrderBranchId: String?,
    val hasConfirmedContactAddress: Boolean
) {
    /**
     * Masks email, title, both names and telephoneNumber, while the ids and the confirmation flag
     * print unchanged, so a new personal field must be masked here too.
     */
    override fun toString(): String {
        return "CachedCustomerDetails(" +
                "id=$id, " +
                "email=\u25a0\u25a0\u25a0, " +
                "title=\u25a0\u25a0\u25a0, " +
                "firstName=\u25a0\u25a0\u25a0, " +
                "lastName=\u25a0\u25a0\u25a0, " +
                "telephoneNumber=\u25a0\u25a0\u25a0, " +
                "contactAddressId=$contactAddressId, " +
                "previousOrderBranchId=$previousOrderBranchId, " +
                "hasConfirmedContactAddress=$hasConfirmedContactAddress" +
                ")"
    }
}
