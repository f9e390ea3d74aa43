/*
 * Loads the categories carousel from content and, when the highlight toggle is on, inserts an
 * extra Meal Deals category that links to the meal-deals browse deep link; any failure comes back
 * as Result.failure.
 */
package app.content3

import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.sdk.domain.core.content.ContentCategory
import content.repository.ContentRepository
import app.featuretoggle.FeatureToggleHelper

class CategoriesCarouselLoader(
    private val contentRepository: ContentRepository,
    private val featureToggleHelper: FeatureToggleHelper
) {
    private fun addZendaZaCategory(categories: MutableList<ContentCategory>) {
        // Index 1 makes the new entry second, so the list must already hold at least one category,
        // or add throws and the load fails.
        categories.add(1, ContentCategory(
            id = "", text = "Meal Deals", deepLink = "groceryapp://app/browse/meal-deals"
        ))
    }

    suspend fun loadCategoriesCarousel(
    ): Result<CategoriesCarousel> = runCatching {
        // No carousel in the content is returned as a failure.
        var categoriesCarousel = checkNotNull(contentRepository.getCategoriesCarousel2()) { "No categories carousel" }
        if (featureToggleHelper.isHighlightZendaZaEnabled) {
            val categories = categoriesCarousel.categories.toMutableList()
            addZendaZaCategory(categories)
            categoriesCarousel = categoriesCarousel.copy(categories = categories)
        }
        categoriesCarousel
    }
}
