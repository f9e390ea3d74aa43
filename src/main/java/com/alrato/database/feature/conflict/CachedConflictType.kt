/*
 * Marks a conflict as soft or hard; fromName returns the matching constant or null.
 */
package com.alrato.database.feature.conflict

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedConflictType {
    SOFT,
    HARD
    ;

    companion object {

        fun fromName(name: String) = entries.firstOrNull { it.name equalsIgnoreCase name }
    }
}
