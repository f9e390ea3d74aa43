package com.alrato.database.feature.slot

import androidx.annotation.Keep
import util.equalsIgnoreCase

/**
 * Kept from shrinking, so the entry names that findByName compares against stay as written.
 */
@Keep
enum class CachedSlotGridType {
    DEFAULT_GRID,
    SAVER_GRID,
    /**
     * This semicolon is required because members follow the entries.
     */
    ;

    /**
     * Returns true if this is a default slot grid.
     *
     * @return True if [this] is of type [DEFAULT_GRID].
     */
    val isDefault: Boolean
        get() = this == DEFAULT_GRID

    /**
     * Returns true if this is a saver slot grid.
     *
     * @return True if [this] is of type [SAVER_GRID].
     */
    val isSaver: Boolean
        get() = this == SAVER_GRID

    /**
     * Companion object to help with searching for a slot grid type by name.
     */
    companion object {
        /**
         * Finds a [CachedSlotGridType] from a given string.
         * If nothing is found, then null is returned.
         *
         * @param name String to find a type for.
         * @return [CachedSlotGridType] found for the name, or null if not found.
         */
        fun findByName(name: String): CachedSlotGridType? {
            // Unlike valueOf, an unmatched name returns null here rather than throwing.
            for (slotGridType in entries) {
                if (equalsIgnoreCase(slotGridType.name, name)) {
                    return slotGridType
                }
            }
            return null
        }
    }
}
