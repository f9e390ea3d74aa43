/*
 * A request body that holds one email, sent under the JSON key "email".
 */
package com.alrato.sdk.services.account.rest.request

import com.google.gson.annotations.SerializedName

data class RequestForgottenPasswordBody(@SerializedName("email") val email: String)
