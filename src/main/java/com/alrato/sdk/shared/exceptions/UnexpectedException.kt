package com.alrato.sdk.shared.exceptions

/**
 * Holds only a message; catching AlratoException also catches this.
 */
public class UnexpectedException(
    message: String,
) : AlratoException(message)
