/*
 * Retrofit-side message-only Exception, deprecated without a replacement; its message defaults to
 * an empty string.
 */
package com.alrato.sdk.shared.rest.retrofit.exceptions

@Deprecated("This exception will be deleted as soon as the service calls are refactored to use" +
        "awaitUnwrap extension function from Call.")
class UnauthorizedRequestException(message: String = "") : Exception(message)
