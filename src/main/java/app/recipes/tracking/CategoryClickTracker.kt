package app.recipes.tracking

import analytics2.AnalyticsIndex
import fennelix.analytics.CategoryEvents

class CategoryClickTracker(
  private val categoryClickEventTracker: CategoryEvents
) {
  fun trackCategoryClick(
    categoryId: String,
    index: Int,
  ) {
    // The block name is fixed here; the position goes through AnalyticsIndex before sending.
    categoryClickEventTracker.track(
      CategoryEvents.ClickCategory(
        categoryId = categoryId,
        location = "recipes_categories_block",
        index = AnalyticsIndex.of(index),
      ),
    )
  }

  companion object
}
