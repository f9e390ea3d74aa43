/*
 * Maps a search hit to a search result, converting productClass with toInt and keeping rating.
 */
package com.alrato.sdk.services.search.model

fun SearchModels.SearchHit.toSearchResult(): SearchModels.SearchResult {
  return SearchModels.SearchResult (productClass = productClass.toInt(), rating = rating)
}
