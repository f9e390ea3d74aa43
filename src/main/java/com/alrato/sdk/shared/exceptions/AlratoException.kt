/*
 * Common base for SDK failures, each carrying a non-null message.
 */
package com.alrato.sdk.shared.exceptions

public open class AlratoException(
    message: String,
) : Exception(message)
