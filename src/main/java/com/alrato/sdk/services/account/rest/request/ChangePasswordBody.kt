/*
 * Holds the old and new password for a change request, and toString masks both values.
 */
package com.alrato.sdk.services.account.rest.request

import app.annotations.HiltFieldOrTypeMarker

data class ChangePasswordBody(
    @HiltFieldOrTypeMarker
    val oldPassword: String,
    @HiltFieldOrTypeMarker
    val newPassword: String
) {

    override fun toString() =
        "ChangePasswordBody(oldPassword=■■■, newPassword=■■■)"
}
