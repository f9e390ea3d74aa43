/*
 * Message-only AlratoException subtype, distinguishable from other SDK failures only by type.
 */
package com.alrato.sdk.shared.exceptions

public class ServerException(
    message: String,
) : AlratoException(message)
