package app.category7

import app.category4.UiCategory

/**
 *  Wrapper combining a parent category with its subcategories.
 */
data class CategoryStateData(val category: UiCategory, val subCategories: List<UiCategory>)
