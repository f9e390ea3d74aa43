/*
 * Models a token that is either already cached, possibly as null, or fetched remotely as New or
 * Refresh. A remote request takes its name, url and body from its RequestInput.
 */
package com.alrato.sdk.services.authenticator.model

import com.alrato.sdk.services.authentication.graph.model.RequestInput
import okhttp3.RequestBody

sealed interface Token {
    class Cached(
        val token: String?
    ) : Token

    sealed class Remote(val input: RequestInput) : Token {
        fun name() = input.name
        fun url() = input.url

        fun requestBody(): RequestBody = input.body.requestBody()

        class New(
            input: RequestInput
        ) : Remote(input = input)

        class Refresh(
            val refreshToken: String,
            input: RequestInput
        ) : Remote(input = input)
    }
}
