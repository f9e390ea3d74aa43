package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

/** The version of the model. */
@JvmInline
value class ModelVersion(
        val value: String
) {
    /**
     * Every ModelVersion passes through Checks.validate when it is created.
     */
    init {
        Checks.validate(value)
    }
}
