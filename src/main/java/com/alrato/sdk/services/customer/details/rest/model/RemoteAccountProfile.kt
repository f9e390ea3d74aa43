/*
 * An account profile whose email field carries HiltFieldOrTypeMarker.
 */
package com.alrato.sdk.services.customer.details.rest.model

import app.annotations.HiltFieldOrTypeMarker

data class RemoteAccountProfile(
    val id: String,
    @field:HiltFieldOrTypeMarker val email: String,
    val contactAddressId: String?
) {
    /**
     * Masks email and prints id and contactAddressId unchanged.
     */
    override fun toString(): String {
        return "RemoteAccountProfile(id=$id, email=\u25a0\u25a0\u25a0, contactAddressId=$contactAddressId)"
    }
}
