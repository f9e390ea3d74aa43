/*
 * One priced line in a breakdown, holding the promotions it triggered and its line number. It is
 * written inside RemotePriceBreakdown's parcel. If its reads do not consume exactly what its
 * writes produced, every later item in the parent is misread.
 */
package com.alrato.sdk.services.pricing.remote.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RemotePriceBreakdownPricedProduct(
    @SerializedName("triggeredPromotions") @get:JvmName("getTriggeredPromotions") val triggeredPromotions: List<RemotePriceBreakdownPromotion>,

    @SerializedName("lineNumber") @get:JvmName("getLineNumber") val lineNumber: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Layout is the promotion count, then each promotion's own block, then lineNumber. The
        // creator below reads in this same order.
        writeInt(triggeredPromotions.size)
        triggeredPromotions.forEach { it.writeToParcel(dest, flags) }
        writeString(lineNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePriceBreakdownPricedProduct> =
            object : Parcelable.Creator<RemotePriceBreakdownPricedProduct> {
                override fun createFromParcel(source: Parcel): RemotePriceBreakdownPricedProduct =
                    RemotePriceBreakdownPricedProduct(
                        MutableList(source.readInt()) {
                            RemotePriceBreakdownPromotion.CREATOR.createFromParcel(source)
                        },
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<RemotePriceBreakdownPricedProduct?> = arrayOfNulls(size)
            }
    }
}
