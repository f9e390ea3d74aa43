/*
 * Request body for Gson that always sends valsaNia true and event PLACE.
 */
package com.alrato.sdk.services.orders.model

import com.google.gson.annotations.SerializedName

public class PlaceOrderBody {
    @SerializedName("valsaNia")
    public val valsaNia: Boolean = true
    @SerializedName("event")
    public val event: String = "PLACE"
}
