/*
 * Turns the variants of SearchParams into inputs for the search service. Two public builders wrap
 * a shared private mapper into a SearchRequestBody, and the rest flatten one variant each into a
 * map of query parameters keyed by SearchParam or QueryParam names. Each map builder starts a
 * fresh map per call, and nothing is shared between calls. The customerOrderId argument drives the
 * trolley keys: several builders treat -1 as no order and skip them, while others write it as
 * given. Most builders that read branchId add it last and force the slot filter to "false",
 * overriding any earlier "true".
 */
package app.cache.mapping

import app.extensions.format
import app.extensions.validOrNull
import app.filters.SearchParam
import app.search3.QueryParam
import app.utils2.nullIfEmpty
import com.alrato.sdk.services.search.client.model.request.CustomerSearchRequest
import com.alrato.sdk.services.search.client.model.request.QueryParams
import com.alrato.sdk.services.search.client.model.request.SearchRequestBody
import com.alrato.sdk.services.search.client.model.response.Group
import com.alrato.sdk.services.search.model.SearchParams
import dates.DateRangeDefaults

/**
 * Prefixes contentUrl with a slash, so a contentUrl of "offers" is sent as "/offers". It carries
 * the customer id alongside the same query mapping that toRequestBody uses.
 */
fun SearchParams.CustomAisleParams.toRequestBodyWithCustomer(customerId: String, customerOrderId: Int) =
    SearchRequestBody(
        contentUrl = "/$contentUrl",
        customerId = customerId,
        customerSearchRequest = toCustomerSearchRequest(customerOrderId)
    )

/**
 * Same query mapping as the customer variant, but sets no contentUrl or customerId on the body.
 */
fun SearchParams.toRequestBody(customerOrderId: Int) =
    SearchRequestBody(
        customerSearchRequest = toCustomerSearchRequest(customerOrderId),
    )

/**
 * Shared by both body builders, so a field added here reaches both. Unlike the map builders below,
 * sorting uses the sort option's contentEndpoint rather than its productsEndpoint.
 */
private fun SearchParams.toCustomerSearchRequest(customerOrderId: Int) =
    CustomerSearchRequest(
        QueryParams(
            searchTerm = searchTerm,
            category = category,
            sortBy = sortBy?.contentEndpoint,
            start = start,
            searchTags = searchTags,
            filterTags = filterTags,
            branchId = branchId,
            promotionId = promotionId.nullIfEmpty(),
            orderId = customerOrderId,
            categoryLevel = categoryLevel
        )
    )

/**
 * Example: with customerOrderId 42 and branchId "B1", TROLLEY_ID is "42" and
 * FILTER_BY_CUSTOMER_SLOT is first "true", then "false". With -1 and no branch, none of the
 * trolley or slot keys appear.
 */
fun SearchParams.CarouselCategory.toProductListParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    sortBy?.let { params[SearchParam.SORT_BY.paramName] = it.productsEndpoint }
    params[SearchParam.CATEGORY_ID.paramName] = category
    // -1 is the no-order value here; all four trolley and slot keys are written only for a real
    // order id.
    if (customerOrderId != -1) {
        if (excludeItemsAlreadyInTrolley) params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
        params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
        params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "true"
    }
    params[SearchParam.EXCLUDE_HFSS.paramName] = excludeHfss.toString()

    // Runs after the order block so that a branch always wins: the slot filter ends as "false"
    // even when an order set it to "true".
    branchId?.let {
        params[SearchParam.BRANCH_ID.paramName] = it
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "false"
    }
    return params
}

/**
 * Mirrors toProductListParams, except the collection id replaces the category id. It returns a
 * read-only copy made by toMap rather than the working map.
 */
fun SearchParams.CarouselCollection.toCollectionParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    sortBy?.let { params[SearchParam.SORT_BY.paramName] = it.productsEndpoint }
    params[SearchParam.COLLECTION_ID.paramName] = collectionId
    if (customerOrderId != -1) {
        if (excludeItemsAlreadyInTrolley) params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
        params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
        params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "true"
    }
    params[SearchParam.EXCLUDE_HFSS.paramName] = excludeHfss.toString()

    branchId?.let {
        params[SearchParam.BRANCH_ID.paramName] = it
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "false"
    }
    return params.toMap()
}

/**
 * Has no -1 check: TROLLEY_ID is always written, so -1 is sent as "-1". The favourites-only and
 * promotion flags are always on.
 */
fun SearchParams.CarouselFavouritesOnOffer.toFavouritesParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.CUSTOMER_FAVOURITES_ONLY.paramName] = "true"
    if (excludeItemsAlreadyInTrolley) params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
    params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    // When sortBy is null, SORT_BY is still sent, as an empty string, rather than left out.
    params[SearchParam.SORT_BY.paramName] = sortBy?.productsEndpoint.orEmpty()
    params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    params[SearchParam.EXCLUDE_HFSS.paramName] = excludeHfss.toString()
    params[SearchParam.PROMOTION_FLAG.paramName] = "1"

    branchId?.let {
        params[SearchParam.BRANCH_ID.paramName] = it
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "false"
    }
    return params
}

/**
 * Here the slot filter comes from hasSlotBooked rather than from the order id, and a branch does
 * not override it.
 */
fun SearchParams.CarouselPromotion.toPromotionParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    if (customerOrderId != -1) {
        if (excludeItemsAlreadyInTrolley) params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
        params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
        params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    }
    params[SearchParam.PROMOTION_ID.paramName] = promotionId
    params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "$hasSlotBooked"
    params[SearchParam.EXCLUDE_HFSS.paramName] = excludeHfss.toString()


    branchId?.let { params[SearchParam.BRANCH_ID.paramName] = it }
    // Only an explicit false adds a date range. The range start is formatted as a UTC-style
    // timestamp with a literal Z suffix.
    if (hasSlotBooked == false) {
        val availableDateTime = format(DateRangeDefaults.Range.start(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        params[SearchParam.AVAILABLE_DATE_TIME_RANGE.paramName] = availableDateTime
    }
    return params
}

fun SearchParams.CarouselRecommended.toRecommendationParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    sortBy?.let { params[SearchParam.SORT_BY.paramName] = it.productsEndpoint }
    if (customerOrderId != -1) {
        if (excludeItemsAlreadyInTrolley) params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
        params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
        params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    }
    params[SearchParam.SHOW_RECOMMENDATIONS.paramName] = "true"
    params[SearchParam.EXCLUDE_HFSS.paramName] = excludeHfss.toString()

    branchId?.let {
        params[SearchParam.BRANCH_ID.paramName] = it
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "false"
    }
    return params
}

/**
 * Always disables content and recommendations, and echoes the caller's includes string unchanged.
 */
fun SearchParams.TextSearchParams.toIncludesParams(includes: String): Map<String, String?> {
    val params = mutableMapOf<String, String?>(
        QueryParam.INCLUDES.paramName to includes,
        QueryParam.INCLUDE_CONTENT.paramName to "false",
        QueryParam.INCLUDE_RECOMMENDATIONS.paramName to "false",
        SearchParam.START.paramName to "$start",
        SearchParam.SIZE.paramName to "$size"
    )
    // validOrNull only decides whether the key is added; the value written is categoryIds rendered
    // as a string.
    categoryIds.validOrNull()?.let { params[QueryParam.CATEGORY_IDS.paramName] = "$categoryIds" }
    sortBy?.let { params[SearchParam.SORT_BY.paramName] = it.productsEndpoint }
    // The first offer-type filter tag is sent as its own parameter
    filterTags?.firstOrNull { it.group == Group.OFFER_TYPE }?.let { tag ->
        params[tag.id!!] = tag.value!!
    }
    return params
}

/**
 * Every exclusion, slot and favourites flag is fixed to "true", and EXCLUDE_HFSS is "true"
 * whatever the params hold. No -1 check is made before TROLLEY_ID is written.
 */
fun SearchParams.ForgottenFavouriteParams.toCategoryParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.EXCLUDE_LINES_FROM_TROLLEY.paramName] = "true"
    params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
    params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "true"
    params[SearchParam.CUSTOMER_FAVOURITES_ONLY.paramName] = "true"
    params[SearchParam.SHOW_RECOMMENDATIONS.paramName] = "true"
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    params[SearchParam.SORT_BY.paramName] = sortBy?.productsEndpoint.orEmpty()
    params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    params[SearchParam.EXCLUDE_HFSS.paramName] = "true"
    // Uses the literal key "categoryId" rather than a SearchParam name. Null and empty ids both
    // leave it out.
    if (!categoryId.isNullOrEmpty()){
        params["categoryId"] = categoryId
    }
    return params
}

/**
 * Unlike toPromotionParams, it sets no exclusion or HFSS keys and writes TROLLEY_ID even for -1.
 */
fun SearchParams.PromotionParams.toPromotionPageParams(customerOrderId: Int): Map<String, String?> {

    val params = mutableMapOf<String, String?>()
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    params[SearchParam.PROMOTION_ID.paramName] = promotionId
    params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "$hasSlotBooked"

    branchId?.let { params[SearchParam.BRANCH_ID.paramName] = it }
    if (hasSlotBooked == false) {
        val availableDateTime = format(DateRangeDefaults.Range.start(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        params[SearchParam.AVAILABLE_DATE_TIME_RANGE.paramName] = availableDateTime
    }
    return params
}

/**
 * Sends the order under CUSTOMER_ORDER_ID instead of TROLLEY_ID, and always excludes HFSS items.
 */
fun SearchParams.RecommendedParams.toPageParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    params[SearchParam.CUSTOMER_ORDER_ID.paramName] = "$customerOrderId"
    params[SearchParam.EXCLUDE_HFSS.paramName] = "true"
    return params
}

/**
 * Category and branch keys are optional. A branch turns the slot filter off, and no earlier step
 * sets it.
 */
fun SearchParams.SimilarParams.toSortedParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    params[SearchParam.SORT_BY.paramName] = sortBy?.productsEndpoint.orEmpty()
    params[SearchParam.TROLLEY_ID.paramName] = "$customerOrderId"
    category?.let { params[SearchParam.CATEGORY_ID.paramName] = it }
    branchId?.let {
        params[SearchParam.BRANCH_ID.paramName] = it
        params[SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName] = "false"
    }
    return params
}

/**
 * Builds the same keys and values as toPageParams for a different variant.
 */
fun SearchParams.SearchResult.toSimplePageParams(customerOrderId: Int): Map<String, String?> {
    val params = mutableMapOf<String, String?>()
    params[SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName] = "true"
    params[SearchParam.START.paramName] = "$start"
    params[SearchParam.SIZE.paramName] = "$size"
    params[SearchParam.CUSTOMER_ORDER_ID.paramName] = "$customerOrderId"
    params[SearchParam.EXCLUDE_HFSS.paramName] = "true"
    return params
}
