/*
 * Builds a fixed filter group holding one filter, already applied, that sets the promotion flag
 * parameter to "1" under the offer-type group. Each call returns a new FilterGroup instance.
 */
package app.search.params

import app.filters.SearchParam
import com.alrato.sdk.services.search.client.model.response.Filter
import com.alrato.sdk.services.search.client.model.response.FilterGroup
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.Group

object PromotionFilters {

    fun getPromotionFilterGroup() = FilterGroup(
        null,
        filters = listOf(
            Filter(
                filterTag = FilterTag(
                    null,
                    value = "1",
                    id = SearchParam.PROMOTION_FLAG.paramName,
                    group = Group.OFFER_TYPE,
                    0
                ),
                applied = true
            )
        )
    )
}
