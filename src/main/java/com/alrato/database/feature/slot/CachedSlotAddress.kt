/*
 * Holds a slot address, builds a one-line form of it, and leaves every field except the id out of
 * its string form.
 */
package com.alrato.database.feature.slot

import androidx.annotation.Keep

@Keep
data class CachedSlotAddress(
    val id: String?,
    val line1: String,
    val line2: String?,
    val line3: String?,
    val postalCode: String,
    val town: String?,
    val region: String?,
    val country: String?,
) {
    /**
     * Joins line1, line2, line3, town and postalCode, in that order, dropping null or blank parts
     * and leaving out region and country; e.g. "A", null, " ", "B", "C" gives "A, B, C".
     */
    val longAddress: String
        get() =
            listOfNotNull(line1, line2, line3, town, postalCode)
                .filterNot { it.isBlank() }
                .joinToString(", ")

    // Everything except the id is redacted
    override fun toString(): String {
        return "SlotAddress(id=$id, line1=■■■, line2=■■■, line3=■■■, postalCode=■■■, town=■■■, region=■■■, country=■■■)"
    }
}
