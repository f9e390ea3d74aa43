/*
 * Holds a category id and name for Gson mapping and Parcelable transfer.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchCategory(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
) : Parcelable {
    companion object {
        /**
         * Builds a category only when both values are non-null; for example, of("12", null)
         * returns null instead of a category with a missing name.
         */
        fun of(id: String?, name: String?): SearchCategory? {
            return if (id != null && name != null)
                SearchCategory(
                    id = id,
                    name = name,
                )
            else null
        }
    }
}
