/*
 * Currency codes in search responses, looked up without throwing.
 */
package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

enum class RemoteCurrencyCode {
    EUR,
    GBP;

    companion object {
        /**
         * Gives null when no code matches, unlike valueOf.
         */
        fun safeValueOf(rawValue: String) = values().find { code: RemoteCurrencyCode -> Checks.matches(code.name, rawValue) }
    }
}
