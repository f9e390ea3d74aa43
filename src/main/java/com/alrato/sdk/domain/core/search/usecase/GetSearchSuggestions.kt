/*
 * Wraps the repository's suggestion lookup so that a thrown exception becomes a failed Result
 * rather than propagating.
 */
package com.alrato.sdk.domain.core.search.usecase

import com.alrato.sdk.domain.core.search.SearchRepository

class GetSearchSuggestions(private val searchRepository: SearchRepository) {
    suspend operator fun invoke(searchTerm: String) = runCatching {
        searchRepository.searchSuggestions(searchTerm)
    }
}
