/*
 * Holds total and saturated fat amounts; hasValue is true when isNonZero holds for either.
 */
package app.recipe.nutrition

import app.format.isNonZero

data class Fat(
    val total: Double?,
    val saturated: Double?,
) {

    val hasValue: Boolean
        get() {
            return isNonZero(total) || isNonZero(saturated)
        }
}
