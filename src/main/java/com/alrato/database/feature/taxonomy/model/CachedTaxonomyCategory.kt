package com.alrato.database.feature.taxonomy.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The model to be stored in the database
 */
@Keep
data class CachedTaxonomyCategory(
    val id: String,

    val name: String,

    @SerializedName(value = "child_categories", alternate = ["childCategories"])
    val childCategories: List<CachedTaxonomyCategory>,
)
