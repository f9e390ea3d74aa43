/*
 * Names the query parameters of a product request; each constant holds its exact wire name in
 * paramName, which can differ from the constant's spelling, as with promotionflag and
 * customersFavouritesOnly.
 */
package com.alrato.sdk.services.search.client.model.request

enum class ProductRequestParams(val paramName: String) {
  SIZE("size"),
  START("start"),
  SORT_BY("sortBy"),
  PROMOTION_FLAG("promotionflag"),
  PROMOTION_ID("promotionId"),
  CATEGORY_ID("categoryId"),
  TROLLEY_ID("trolleyId"),
  CUSTOMER_ORDER_ID("customerOrderId"),
  EXCLUDE_LINES_FROM_TROLLEY("excludeLinesFromTrolley"),
  CUSTOMER_FAVOURITES_ONLY("customersFavouritesOnly"),
  SHOW_RECOMMENDATIONS("showRecommendations"),
  EXCLUDE_HFSS("excludeHfss"),
  EXCLUDE_LINES_WITH_CONFLICTS("excludeLinesWithConflicts"),
  FILTER_BY_CUSTOMER_SLOT("filterByCustomerSlot")
}
