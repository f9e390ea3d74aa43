/*
 * Wraps the new password for a forgotten-password reset, sent under the key "password", and
 * toString masks it.
 */
package com.alrato.sdk.services.account.rest.request

import com.google.gson.annotations.SerializedName
import app.annotations.HiltFieldOrTypeMarker

data class ResetForgottenPasswordBody(@SerializedName("password") @HiltFieldOrTypeMarker var password: String) {

    override fun toString() =
        "ResetForgottenPasswordBody(password=■■■)"
}
