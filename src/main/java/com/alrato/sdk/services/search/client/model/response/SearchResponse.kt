package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as c_2
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.services.search.model.RemoteCategory
import com.alrato.sdk.services.search.model.RemoteConflict

/** Container for response data from a search */
data class SearchResponse(
    @c_2("criteria") val criteria: Criteria? = null,
    @c_2("componentsAndProducts") val componentsAndProducts: List<ComponentsAndProduct>,
    @c_2("totalMatches") val totalMatches: Int,
    @c_2("subCategories") val subCategories: List<RemoteCategory>? = emptyList(),
    @c_2("relatedNavigation") val relatedNavigation: List<OfferType>? = emptyList(),
    @c_2("conflicts") val conflicts: List<RemoteConflict>? = emptyList(),
    @c_2("categoryLevelFilters") val categoryLevelFilters: List<CategoryFilter>? = emptyList(),
    @c_2("pageTitle") val pageTitle: RemotePageTitle? = null,
    @c_2("experiment") val experiment: RemoteExperiment? = null,
)
