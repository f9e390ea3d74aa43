/*
 * Message-only AlratoException subtype, so this failure can be told apart by type.
 */
package com.alrato.sdk.shared.exceptions

public class NetworkException(
    message: String,
) : AlratoException(message)
