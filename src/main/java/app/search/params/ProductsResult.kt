/*
 * Holds one product search result together with the SearchParams that produced it. Only
 * searchParams and products must be supplied; every other field defaults to null, zero or an empty
 * list.
 */
package app.search.params

import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.experiments.Experiment
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.services.search.client.model.response.CategoryFilter
import com.alrato.sdk.services.search.client.model.response.Criteria
import com.alrato.sdk.services.search.client.model.response.Personalisation
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.search.model.SearchParams

/**
 * subCategories and offerTypes are nullable but default to empty lists, while categoryLevelFilters
 * can never be null, so readers must handle null only for the first two.
 */
data class ProductsResult(
    val searchParams: SearchParams,
    val criteria: Criteria? = null,
    val products: List<SearchProduct>,
    val totalMatches: Int = 0,
    val subCategories: List<Category>? = emptyList(),
    val categoryName: String? = null,
    val offerTypes: List<OfferType>? = emptyList(),
    val categoryLevelFilters: List<CategoryFilter> = emptyList(),
    val personalisation: Personalisation? = null,
    val pageTitle: String? = null,
    val experiment: Experiment? = null
)
