/*
 * Turns line search parameters into a string map of query parameters keyed by SearchParam names.
 * The two builders differ only in whether the conflict exclusion flag is sent.
 */
package app.cache.mapping

import app.filters.SearchParam
import app.search.params.LineSearchParams

/**
 * Converts LineSearchParams.ByLineNumberAndBranch to query parameters
 */
internal fun LineSearchParams.ByLineNumberAndBranch.toQueryParams(customerOrderId: Int): Map<String, String> = buildMap {
    put(SearchParam.VIEW.paramName, viewType.name)
    put(SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName, filterByCustomerSlot.toString())
    // The order id argument is sent as the trolley id only when includeOrderId is set, and is
    // ignored otherwise.
    if (includeOrderId) {
        put(SearchParam.TROLLEY_ID.paramName, customerOrderId.toString())
    }
    // A null branch id leaves the key out rather than sending an empty value.
    branchId?.let {
        put(SearchParam.BRANCH_ID.paramName, it)
    }
}

/**
 * Converts LineSearchParams to query parameters, including the conflicts exclusion flag
 */
internal fun LineSearchParams.toQueryParamsWithConflicts(customerOrderId: Int): Map<String, String> = buildMap {
    put(SearchParam.VIEW.paramName, viewType.name)
    put(SearchParam.EXCLUDE_LINES_WITH_CONFLICTS.paramName, excludeLinesWithConflicts.toString())
    put(SearchParam.FILTER_BY_CUSTOMER_SLOT.paramName, filterByCustomerSlot.toString())
    if (includeOrderId) {
        put(SearchParam.TROLLEY_ID.paramName, customerOrderId.toString())
    }
    branchId?.let {
        put(SearchParam.BRANCH_ID.paramName, it)
    }
}
