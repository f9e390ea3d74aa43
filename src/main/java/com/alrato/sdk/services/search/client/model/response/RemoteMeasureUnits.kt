package com.alrato.sdk.services.search.client.model.response

import app.extensions.Checks

enum class RemoteMeasureUnits {
    /**
     * values() follows this declaration order, so the first match in safeValueOf wins.
     */
    KGM, GRM, LBR, C62;

    companion object {
        // Falls back to C62 when no unit matches the given name.
        fun safeValueOf(name: String?): RemoteMeasureUnits = values().find { Checks.matches(it.name, name) } ?: C62
    }
}
