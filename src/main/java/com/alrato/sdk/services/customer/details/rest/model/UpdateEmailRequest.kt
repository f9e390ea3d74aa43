package com.alrato.sdk.services.customer.details.rest.model

/**
 * Body of the change-email request: the new email and the password that confirms it.
 */
data class UpdateEmailRequest(val email: String, val password: String)
