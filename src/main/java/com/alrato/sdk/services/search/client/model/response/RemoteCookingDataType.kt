package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

enum class RemoteCookingDataType {
    FROMAMBIENT,
    FROMAMBIENTCHILLED,
    FROMCHILLED,
    FROMFROZEN,
    GENERAL;

    companion object {
        /**
         * Returns null instead of throwing when no constant's name passes Checks.matches; the
         * first match wins.
         */
        fun safeValueOf(name: String): RemoteCookingDataType? = values().find { type: RemoteCookingDataType -> Checks.matches(type.name, name) }
    }
}
