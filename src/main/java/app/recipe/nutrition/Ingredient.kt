/*
 * Holds one recipe ingredient and turns its raw quantity, unit and multiplier into short display
 * strings. Each derived property is recomputed from the constructor values on every read, so they
 * share no state and can be read in any order. Quantities use Unicode fractions for a few common
 * decimals, units map to abbreviations, and multipliers become text such as "½x" or "3x".
 */
package app.recipe.nutrition

import app.datetime.AppLocales

data class Ingredient(
    val id: String,
    val lineNumber: String?,
    val name: String,
    val quantity: Double,
    val measurement: String,
    val quantityMultiplier: String?,
    val image: String? = null,
    val productId: String = "",
    val hasProductPromotion: Boolean = false,
    val promotionDescription: String? = null,
) {

    /**
     * Trims the unit and matches it case-sensitively, so "Grams" stays as it is; a blank unit
     * gives "" and an unknown unit comes back trimmed.
     */
    val abbreviatedMeasurement: String
        get() {
            return measurement.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { measurement ->
                    when (measurement) {
                        "teaspoon", "teaspoons" -> "tsp"
                        "grams" -> "g"
                        "kilograms" -> "kgs"
                        "kilos" -> "kg"
                        "litre" -> "L"
                        "litres" -> "L"
                        "tablespoon" -> "tbsp"
                        "tablespoons" -> "tbsp"
                        "mls" -> "ml"
                        "cup/s" -> "cups"
                        else -> measurement
                    }
                } ?: ""
        }

    val formattedQuantity: String
        get() {
            return if (quantity == 0.0) {
                ""
            } else {
                val quantityInt = quantity.toInt()
                val quantityDecimal =
                    String.format(AppLocales.ukLocale, "%.2f", quantity - quantityInt).toDouble()
                val formattedQuantity = mapOf(
                    0.13 to "\u215b",
                    0.25 to "\u00bc",
                    0.75 to "\u00be",
                    0.33 to "\u2153",
                    0.66 to "\u2154",
                    0.67 to "\u2154",
                    0.5 to "\u00bd",
                )[quantityDecimal]
                // If the ingredient has a quantity where it is a whole number and a decimal equivalent of
                // either 0.13, 0.25, 0.33, 0.50, 0.66, 0.67 or 0.75 then we display the unicode equivalent.
                // If the decimal value doesn't match then the quantity should be displayed as a whole
                // number, i.e. no decimal places.
                if (formattedQuantity != null && quantityInt != 0) {
                    "$quantityInt$formattedQuantity"
                } else {
                    // With no whole part the fraction stands alone (0.25 gives ¼); otherwise the
                    // quantity is rounded with grouping, e.g. 2.4 gives "2" and 1234.0 gives
                    // "1,234".
                    formattedQuantity ?: String.format(AppLocales.ukLocale, "%,.0f", quantity)
                }
            }
        }

    val formattedMultiplier: String
        get() {
            // Null and the exact string "1" give ""; other values are trimmed first, so " 1 "
            // reaches the integer check and also gives "".
            return if (quantityMultiplier != null && quantityMultiplier != "1") {
                val multiplier = quantityMultiplier.trim()
                // Known fractions gain an x ("1/2" gives "½x"); whole numbers above 1 give text
                // such as "3x", and anything else, such as "0" or "abc", gives "".
                mapOf(
                    "1/8" to "\u215b",
                    "1/4" to "\u00bc",
                    "1/2" to "\u00bd",
                    "2/3" to "\u2154",
                    "1/3" to "\u2153",
                    "3/4" to "\u00be",
                )[multiplier]?.plus("x")
                    ?: if ((multiplier.toIntOrNull() ?: 0) > 1) {
                        "${multiplier}x"
                    } else {
                        ""
                    }
            } else {
                ""
            }
        }
}
