/*
 * String wrapper whose every construction passes the value through Checks.validate.
 */
package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

@JvmInline
value class UseCase(val value: String) {
    init {
        Checks.validate(value)
    }
}
