/*
 * One nutrient's display values, where rating and additionalValue may be null.
 */
package app.product

import com.alrato.ui.utils.StringContent

data class UiNutritionColumn(
    val name: String,
    val value: String,
    val rating: NutritionRating?,
    val additionalValue: String?,
    val percentageLabel: StringContent
)
