package com.alrato.sdk.services.taxonomy.remote.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Root of the tree; each category nests its own childCategories in turn.
 */
public data class RemoteTaxonomy(
    @c_2("childCategories")
    public val childCategories: List<RemoteTaxonomyCategory>
)
