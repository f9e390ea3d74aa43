/*
 * Classifies a cached trolley's contents; isMixedOrEntertaining is true only for MIXED or
 * ENTERTAINING.
 */
package com.alrato.database.feature.trolley.model

import androidx.annotation.Keep

@Keep
enum class CachedTrolleyContentsType {
    GROCERIES,
    ENTERTAINING,
    MIXED,
    NONE;

    fun isMixedOrEntertaining(): Boolean = this == MIXED || this == ENTERTAINING
}
