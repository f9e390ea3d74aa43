/*
 * Serialises a browse search into a JSON request body, with the search fields in a nested
 * queryParams object beside the customer id.
 */
package app.cache.mapping

import app.datetime.GsonHelper
import com.alrato.sdk.services.search.model.SearchParams
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the JSON request body for product search API calls
 */
object SearchBodyBuilder {
    /**
     * Every non-null search field is kept under its JSON name, and orderId is always present
     * because customerOrderId is a non-null Int.
     */
    fun toRequestBody(
        customerId: Int,
        customerOrderId: Int,
        searchParams: SearchParams.BrowseSearchParams,
        slotStartTime: String?,
    ): RequestBody {
        // null values are left out, except for adDate
        val queryParams: MutableMap<String, Any?> = mapOf(
            "searchTerm" to searchParams.searchTerm,
            "category" to searchParams.category,
            "sortBy" to searchParams.sortBy?.contentEndpoint,
            "start" to searchParams.start,
            "searchTags" to searchParams.searchTags,
            "filterTags" to searchParams.filterTags,
            "orderId" to customerOrderId,
            "branchId" to searchParams.branchId,
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap().toMutableMap()
        // Added after the null filtering so that adDate stays in the map even when slotStartTime
        // is null.
        queryParams["adDate"] = slotStartTime

        val payload = mapOf(
            "customerId" to customerId,
            "queryParams" to queryParams,
        )

        // The JSON string is sent with a UTF-8 JSON media type.
        return GsonHelper.toJsonString(payload).toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
