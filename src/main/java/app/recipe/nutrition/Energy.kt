/*
 * Holds energy in kJ and kcal; hasValue is true when isNonZero holds for either.
 */
package app.recipe.nutrition

import app.format.isNonZero

data class Energy(
    val kj: Double?,
    val kcals: Double?,
) {

    val hasValue: Boolean
        get() {
            return isNonZero(kj) || isNonZero(kcals)
        }
}
