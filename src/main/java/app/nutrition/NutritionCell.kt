package app.nutrition

import com.alrato.ui.utils.StringContent

/**
 * One cell of a nutrition table row: a column title, a nutrient name (indented for sub-nutrients)
 * or a value.
 */
sealed interface NutritionCell {
    val text: StringContent

    data class Title(override val text: StringContent) : NutritionCell
    data class Name(override val text: StringContent) : NutritionCell
    data class IndentedName(override val text: StringContent) : NutritionCell
    data class Value(override val text: StringContent) : NutritionCell
}
