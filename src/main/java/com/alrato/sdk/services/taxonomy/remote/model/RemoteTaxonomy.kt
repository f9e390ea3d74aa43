/*
 * Gson-parsed taxonomy response wrapping its top-level list of child categories.
 */
package com.alrato.sdk.services.taxonomy.remote.model

import com.google.gson.annotations.SerializedName

public data class RemoteTaxonomy(
    @SerializedName("childCategories")
    public val childCategories: List<RemoteTaxonomyCategory>
)
