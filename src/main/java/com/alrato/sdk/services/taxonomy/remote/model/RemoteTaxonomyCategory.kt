package com.alrato.sdk.services.taxonomy.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * A recursive node whose childCategories is non-null, so a leaf holds an empty list.
 */
@Parcelize
public data class RemoteTaxonomyCategory(
    @c_2("id")
    public val id: String,
    @c_2("shortName")
    public val shortName: String,
    @c_2("longName")
    public val longName: String?,
    @c_2("parentCategoryId")
    public val parentCategoryId: String?,
    @c_2("rootCategory")
    public val isRootCategory: Boolean,
    @c_2("hiddenInNav")
    public val isHiddenInNav: Boolean,
    @c_2("emptyOfProducts")
    public val isEmptyOfProducts: Boolean,
    @c_2("childCategories")
    public val childCategories: List<RemoteTaxonomyCategory>
) : Parcelable {
    /**
     * False only for leaves; product presence is tracked apart in isEmptyOfProducts.
     */
    public fun hasChildCategories(): Boolean = childCategories.isNotEmpty()
}
