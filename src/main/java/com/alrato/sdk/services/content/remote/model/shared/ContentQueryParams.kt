/*
 * Parcelable wrapper, written by Gson under "queryParams", whose module defaults to a new empty
 * QueryParamsModule.
 */
package com.alrato.sdk.services.content.remote.model.shared

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentQueryParams(
    @SerializedName("queryParams")
    val queryParams: QueryParamsModule = QueryParamsModule()
) : Parcelable
