package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedMeasureUnits {
    KGM,
    GRM,
    LBR,
    C62;

    companion object {
        // Falls back to C62 when no unit matches the given name
        fun findByName(name: String?): CachedMeasureUnits {
            return entries.firstOrNull { equalsIgnoreCase(it.name, name) } ?: C62
        }
    }
}
