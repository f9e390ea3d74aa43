package com.alrato.sdk.services.orders.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every instance carries the same fixed values, since neither field can be set.
 */
public class PlaceOrderBody {
    @c_2("valsaNia")
    public val valsaNia: Boolean = true
    @c_2("event")
    public val event: String = "PLACE"
}
