package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.services.search.model.RemoteCategory
import com.alrato.sdk.services.search.model.RemoteConflict

/** Container for response data from a search */
data class SearchResponse(
    @SerializedName("criteria") val criteria: Criteria? = null,
    @SerializedName("componentsAndProducts") val componentsAndProducts: List<ComponentsAndProduct>,
    @SerializedName("totalMatches") val totalMatches: Int,
    @SerializedName("subCategories") val subCategories: List<RemoteCategory>? = emptyList(),
    @SerializedName("relatedNavigation") val relatedNavigation: List<OfferType>? = emptyList(),
    @SerializedName("conflicts") val conflicts: List<RemoteConflict>? = emptyList(),
    @SerializedName("categoryLevelFilters") val categoryLevelFilters: List<CategoryFilter>? = emptyList(),
    @SerializedName("pageTitle") val pageTitle: RemotePageTitle? = null,
    @SerializedName("experiment") val experiment: RemoteExperiment? = null,
)
