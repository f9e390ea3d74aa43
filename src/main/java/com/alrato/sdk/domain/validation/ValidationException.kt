/*
 * Exception whose message tells why input failed validation.
 */
package com.alrato.sdk.domain.validation

class ValidationException(message: String) : Exception(message)
