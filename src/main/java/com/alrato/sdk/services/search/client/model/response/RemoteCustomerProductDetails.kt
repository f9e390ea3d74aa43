/*
 * Parcelable per-customer product flag from JSON; isCustomerFavourite is mutable and defaults to
 * false.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteCustomerProductDetails
(
        @SerializedName("customerFavourite")
        var isCustomerFavourite: Boolean = false
) : Parcelable
