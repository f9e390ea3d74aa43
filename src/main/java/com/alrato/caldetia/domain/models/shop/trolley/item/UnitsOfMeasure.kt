/*
 * Lists the supported units and parses a unit code, defaulting to C62 when the code is null.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

enum class UnitsOfMeasure {
    KGM,
    GRM,
    LBR,
    C62,
    ;

    companion object {
        /**
         * An unknown or wrongly cased code makes valueOf throw IllegalArgumentException.
         */
        fun of(uom: String?): UnitsOfMeasure = uom?.let { valueOf(uom) } ?: C62
    }
}
