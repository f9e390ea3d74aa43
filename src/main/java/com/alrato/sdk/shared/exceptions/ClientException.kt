/*
 * Failure carrying a numeric status code and an optional ErrorBody; its message is never null.
 */
package com.alrato.sdk.shared.exceptions

import com.alrato.sdk.shared.errors.ErrorBody

public class ClientException(
    public val statusCode: Int,
    private val errorMessage: String,
    public val errorBody: ErrorBody?,
) : AlratoException(errorMessage) {
    override val message: String get() = errorMessage
}
