/*
 * Exposes a stream of optional search parameters of type P for observers to collect.
 */
package com.alrato.groceries.features.search.activities

import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.Flow
import app.utils.Optional

interface SearchResultsSource<P : SearchParams> {
    fun observeResults(): Flow<Optional<P>>
}
