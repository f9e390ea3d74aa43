/*
 * Lists five cooking-data types. fromName matches a constant through equalsIgnoreCase and returns
 * null when nothing matches.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedCookingDataType {
    FROMAMBIENT, FROMAMBIENTCHILLED, FROMCHILLED, FROMFROZEN, GENERAL;

    companion object {
        fun fromName(name: String) = CachedCookingDataType.entries
                .firstOrNull { it.name equalsIgnoreCase name }
    }
}
