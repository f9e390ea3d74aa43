/*
 * Maps each search option to the parameter name it is known by; `paramName` carries the exact
 * spelling, which can differ from the constant's name.
 */
package app.filters

/** Search parameters with the names used for them */
enum class SearchParam(val paramName: String) {
    VIEW("view"),
    SIZE("size"),
    START("start"),
    SORT_BY("sortBy"),
    BRANCH_ID("branchId"),
    /**
     * The value is all lower case, unlike its neighbours, so matching it must be exact.
     */
    PROMOTION_FLAG("promotionflag"),
    PROMOTION_ID("promotionId"),
    CATEGORY_ID("categoryId"),
    COLLECTION_ID("productCollectionId"),
    TROLLEY_ID("trolleyId"),
    CUSTOMER_ORDER_ID("customerOrderId"),
    EXCLUDE_LINES_FROM_TROLLEY("excludeLinesFromTrolley"),
    CUSTOMER_FAVOURITES_ONLY("customersFavouritesOnly"),
    SHOW_RECOMMENDATIONS("showRecommendations"),
    EXCLUDE_HFSS("excludeHfss"),
    EXCLUDE_LINES_WITH_CONFLICTS("excludeLinesWithConflicts"),
    FILTER_BY_CUSTOMER_SLOT("filterByCustomerSlot"),
    AVAILABLE_DATE_TIME_RANGE("availableDateTimeRange")
}
