/*
 * Groups a recipe's nutrition values; hasAnyValue is true if any sub-group reports a value or
 * isNonZero holds for protein, salt or fibre.
 */
package app.recipe.nutrition

import app.format.isNonZero

data class Nutrition(
    val energy: Energy,
    val fat: Fat,
    val carbohydrates: Carbohydrates,
    val protein: Double?,
    val salt: Double?,
    val fibre: Double?,
) {

    val hasAnyValue: Boolean
        get() {
            return energy.hasValue || fat.hasValue || carbohydrates.hasValue || isNonZero(protein) || isNonZero(salt) || isNonZero(fibre)
        }
}
