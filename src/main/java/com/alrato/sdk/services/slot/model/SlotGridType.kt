/*
 * Names the two kinds of slot grid.
 */
package com.alrato.sdk.services.slot.model

import app.extensions.Checks

enum class SlotGridType {
    DEFAULT_GRID, SAVER_GRID;

    val isSaver get() = this == SAVER_GRID
    val isDefault get() = this == DEFAULT_GRID

    companion object {
        /**
         * Falls back to DEFAULT_GRID when no constant matches under Checks.matches, whereas
         * valueOf throws.
         */
        fun safeValueOf(name: String) = values()
            .firstOrNull { Checks.matches(it.name, name) } ?: DEFAULT_GRID
    }
}
