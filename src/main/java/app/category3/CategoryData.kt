/*
 * Pairs a UI category with a flag telling whether it has offers.
 */
package app.category3

import app.category4.UiCategory

data class CategoryData(
    val category: UiCategory,
    val hasOffers: Boolean,
)
