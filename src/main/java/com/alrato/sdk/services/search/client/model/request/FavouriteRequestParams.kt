package com.alrato.sdk.services.search.client.model.request

/**
 * Query parameter names used by the favourites search request.
 */
enum class FavouriteRequestParams(val paramName: String) {
  SIZE("size"),
  START("start"),
  SORT_BY("sortBy"),
  FILTER_BY("filterBy"),
  /**
   * Each entry is sent under its paramName string, not the constant name, so casing varies between
   * entries.
   */
  PROMOTION_FLAG("promotionflag"),
  TROLLEY_ID("trolleyId"),
  EXCLUDE_LINES_FROM_TROLLEY("excludeLinesFromTrolley");

}
