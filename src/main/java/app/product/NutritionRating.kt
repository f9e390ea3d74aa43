/*
 * Pairs each nutrition rating level with the background and text colours used to draw it.
 */
package app.product

import androidx.compose.ui.graphics.Color
import app.typography.nutritionRatingHighBackground
import app.typography.nutritionRatingLowBackground
import app.typography.nutritionRatingMediumBackground
import app.typography.nutritionRatingMediumText
import app.typography.nutritionRatingText

enum class NutritionRating(
    val backgroundColor: Color,
    val textColor: Color
) {
    HIGH(nutritionRatingHighBackground, nutritionRatingText),
    /**
     * Only MEDIUM has its own text colour; HIGH and LOW share one.
     */
    MEDIUM(nutritionRatingMediumBackground, nutritionRatingMediumText),
    LOW(nutritionRatingLowBackground, nutritionRatingText)
}
