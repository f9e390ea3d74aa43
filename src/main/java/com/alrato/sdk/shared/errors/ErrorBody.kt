/*
 * Serializable error payloads: either a plain message, or a detailed body whose base message is
 * always null.
 */
package com.alrato.sdk.shared.errors

import java.io.Serializable

public sealed class ErrorBody(
    public val message: String?,
) : Serializable {
    public class MessageErrorBody(message: String) : ErrorBody(message)
    public class DetailedErrorBody protected constructor() : ErrorBody(null) {
        public val lockState: ErrorDetails.LockState? = null
    }
}
