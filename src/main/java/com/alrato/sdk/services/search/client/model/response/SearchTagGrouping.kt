package com.alrato.sdk.services.search.client.model.response

/** The groupings for a [SearchTag] */
public enum class SearchTagGrouping {
    /**
     * SearchTag parcels these by name, so renaming a constant breaks unparcelling.
     */
    CUSTOM,
    POPULAR,
}
