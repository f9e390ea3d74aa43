package com.alrato.sdk.services.orders.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A model object to store the details obtained when an order is placed */
@Parcelize
data class PlacedOrder(

    @SerializedName(value = "customerOrderId") val customerOrderId: String,

    @SerializedName(value = "totals") val totals: OrderTotals,

    @SerializedName(value = "slots") val slots: List<OrderSlotDetails>

) : Parcelable
