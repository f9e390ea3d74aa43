package app.recipes.tracking

import analytics2.AnalyticsIndex
import app.cachekeys.CacheKeys
import fennelix.analytics.CategoryEvents

class CategoryClickTracker(
  private val categoryClickEventTracker: CategoryEvents
) {
  fun trackCategoryClick(
    categoryId: String,
    index: Int,
  ) {
    // The block name is fixed here; the category id is passed through CacheKeys and the position
    // through AnalyticsIndex before sending.
    categoryClickEventTracker.trackClick(
      CategoryEvents.ClickCategory(
        categoryId = CacheKeys.toKey(categoryId),
        blockName = "recipes_categories_block",
        index = AnalyticsIndex.toIndex(index),
        promotionKey = null,
      ),
    )
  }

  companion object
}
