/*
 * Lists the conditions under which a cached notification may be shown.
 */
package com.alrato.database.feature.notification

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedShowAction {
    WHEN_NOT_AMENDING,
    WHEN_NO_SLOT_BOOKED;

    companion object {
        /**
         * Returns the first entry whose name passes equalsIgnoreCase against the input, or null
         * when none does.
         */
        fun fromName(name: String): CachedShowAction? =
            entries.find { it.name.equalsIgnoreCase(name) }
    }
}
