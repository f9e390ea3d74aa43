/*
 * The Retrofit layer's copy of the GraphQL message-only Exception; the deprecation lets the IDE
 * rewrite uses to the class in the shared exceptions package.
 */
package com.alrato.sdk.shared.rest.retrofit.exceptions

@Deprecated(
    message = "The service exceptions were refactored and unified to be used in the service layer." +
            "They are now structured in a way that all of them extend from the AlratoException.",
    replaceWith = ReplaceWith(
        expression = "InvalidResponseException(message)",
        imports = ["com.alrato.sdk.shared.exceptions.InvalidResponseException"]
    )
)
class InvalidResponseException(message: String) : Exception(message)
