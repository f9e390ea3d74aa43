/*
 * Holds total and sugar carbohydrate amounts; hasValue is true when isNonZero holds for either.
 */
package app.recipe.nutrition

import app.format.isNonZero

data class Carbohydrates(
    val total: Double?,
    val sugars: Double?,
) {

    val hasValue: Boolean
        get() {
            return isNonZero(total) || isNonZero(sugars)
        }
}
