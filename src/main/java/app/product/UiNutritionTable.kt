/*
 * Groups nutrient entries in an immutable list under one intake portion header.
 */
package app.product

import com.google.common.collect.ImmutableList
import com.alrato.ui.utils.StringContent

data class UiNutritionTable(
    val intakePortionHeader: StringContent,
    val intakeItems: ImmutableList<UiNutritionColumn>
)
