/*
 * Gson-parsed taxonomy node that nests child categories recursively and is Parcelable, so a whole
 * subtree can be passed between Android components.
 */
package com.alrato.sdk.services.taxonomy.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * JSON names drop the "is" prefix of the flag properties, so for example rootCategory fills
 * isRootCategory.
 */
@Parcelize
public data class RemoteTaxonomyCategory(
    @SerializedName("id")
    public val id: String,
    @SerializedName("shortName")
    public val shortName: String,
    @SerializedName("longName")
    public val longName: String?,
    @SerializedName("parentCategoryId")
    public val parentCategoryId: String?,
    @SerializedName("rootCategory")
    public val isRootCategory: Boolean,
    @SerializedName("hiddenInNav")
    public val isHiddenInNav: Boolean,
    @SerializedName("emptyOfProducts")
    public val isEmptyOfProducts: Boolean,
    @SerializedName("childCategories")
    public val childCategories: List<RemoteTaxonomyCategory>
) : Parcelable {
    /**
     * Looks only at direct children, not deeper descendants, so an empty list marks a leaf.
     */
    public fun hasChildCategories(): Boolean = childCategories.isNotEmpty()
}
