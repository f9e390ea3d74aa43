/*
 * Maps each UnitOfMeasure to three fixed values: a float amount variation, a float maximum, and a
 * flag true only for C62.
 */
package app.extensions2

import com.alrato.groceries.shared.models.product.UnitOfMeasure

val UnitOfMeasure.amountVariation: Float
    get() =
        when (this) {
            // Each when lists all four constants with no else branch, so a new UnitOfMeasure
            // constant fails compilation here until handled.
            UnitOfMeasure.KGM -> .5f
            UnitOfMeasure.GRM -> 100f
            UnitOfMeasure.LBR -> 1f
            UnitOfMeasure.C62 -> 1f
        }

val UnitOfMeasure.maxAmount: Float
    get() =
        when (this) {
            UnitOfMeasure.KGM -> 99.99f
            UnitOfMeasure.GRM -> 9999f
            UnitOfMeasure.LBR -> 99f
            UnitOfMeasure.C62 -> 99f
        }

val UnitOfMeasure.unitless: Boolean
    get() =
        when (this) {
            UnitOfMeasure.KGM -> false
            UnitOfMeasure.GRM -> false
            UnitOfMeasure.LBR -> false
            UnitOfMeasure.C62 -> true
        }
