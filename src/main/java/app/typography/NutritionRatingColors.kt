package app.typography

import androidx.compose.ui.graphics.Color

/**
 * Traffic-light colours of a nutrition rating: red for high, amber for medium, green for low.
 * Light text stands on the red and green backgrounds, dark text on the amber one.
 */
val nutritionRatingHighBackground = Color(0xFFD50032)
val nutritionRatingMediumBackground = Color(0xFFF6A600)
val nutritionRatingLowBackground = Color(0xFF0E893E)
val nutritionRatingText = Color(0xFFFFFFFF)
val nutritionRatingMediumText = Color(0xFF000000)
