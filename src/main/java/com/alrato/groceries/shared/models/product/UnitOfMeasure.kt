/*
 * Lists the units a quantity can be in and maps each one to short and full label resources. C62 is
 * the per-item unit and the fallback for unknown names.
 */
package com.alrato.groceries.shared.models.product

import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

enum class UnitOfMeasure {
    KGM,
    GRM,
    LBR,
    C62;


    val abbrevation: StringContent
        get() = when (this) {
            KGM -> StringContent.Resources(R.string.trolley_measure_kilogram_abbreviated)
            GRM -> StringContent.Resources(R.string.trolley_measure_gram_abbreviated)
            LBR -> StringContent.Resources(R.string.trolley_measure_pound_abbreviated)
            C62 -> StringContent.Resources(R.string.trolley_measure_each_abbreviated)
        }

    /**
     * KGM and LBR choose a plural form from amount and also pass amount as the format argument,
     * while GRM uses one fixed string whatever the amount.
     */
    fun getFullLabel(amount: Int): StringContent {
        return when (this) {
            KGM -> StringContent.Plurals(
                R.plurals.quantity_unit_kilogram,
                amount,
                listOf(amount)
            )

            GRM -> StringContent.Resources(R.string.quantity_unit_grams)
            LBR -> StringContent.Plurals(
                R.plurals.quantity_unit_pound,
                amount,
                listOf(amount)
            )

            C62 -> StringContent.Text("")
        }
    }

    fun isC62() = this == C62

    companion object {
        fun findByName(name: String?): UnitOfMeasure {
            // A null or unmatched name, such as "kg", falls back to C62 instead of failing.
            return values().find { it.name.equals(name, ignoreCase = true) } ?: C62
        }
    }

}
