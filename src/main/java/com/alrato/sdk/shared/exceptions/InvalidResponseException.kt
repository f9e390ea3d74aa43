/*
 * Message-only AlratoException subtype, so this failure kind can be caught by its type.
 */
package com.alrato.sdk.shared.exceptions

public class InvalidResponseException(
    message: String,
) : AlratoException(message)
