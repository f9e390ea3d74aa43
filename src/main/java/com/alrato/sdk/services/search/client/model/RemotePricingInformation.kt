/*
 * Carries a product's display price, qualifiers, promotions and current sale unit price as Gson
 * maps them, and flattens them into an Android Parcel. Nullable non-string fields get a 1 or 0
 * presence int before their value. createFromParcel must read that same sequence, so the two
 * methods change together. The promotion getters only look at the first promotion in the list.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.model.RemoteCurrentSaleUnitPrice

data class RemotePricingInformation(
    @SerializedName("displayPrice")
    val displayPrice: String = "",
    @SerializedName("displayPriceEstimated")
    val displayPriceEstimated: Boolean? = null,
    @SerializedName("displayPriceQualifier")
    val displayPriceQualifier: String? = null,
    @SerializedName("promotions")
    val promotions: List<RemotePromotionInformation>? = emptyList(),
    @SerializedName("displayUOMPrice")
    val displayUOMPrice: String? = null,
    @SerializedName("formattedPriceRange")
    val formattedPriceRange: String? = null,
    @SerializedName("currentSaleUnitRetailPrice")
    val currentSaleUnitRetailPrice: RemoteCurrentSaleUnitPrice? = null
) : Parcelable {

    /**
     * Null when promotions is null or empty, and the getters below then return null, or false for
     * the last one.
     */
    fun getPromotion() = promotions?.firstOrNull()

    fun getPromotionDescription() = getPromotion()?.promotionDescription
    fun getPromotionTypeCode() = getPromotion()?.promotionTypeCode
    fun getRalteZoPromotion() = getPromotion()?.ralteZoPromotion ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayPrice)
        // With true the parcel gets 1 then 1, and with null only 0, so the reader checks the first
        // int before reading a second.
        parcel.writeInt(if (displayPriceEstimated != null) 1 else 0)
        displayPriceEstimated?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(displayPriceQualifier)
        // The list is written as a presence flag, a count, then each element. An empty list writes
        // 1 then 0 and comes back empty, not null.
        parcel.writeInt(if (promotions != null) 1 else 0)
        promotions?.apply {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(displayUOMPrice)
        parcel.writeString(formattedPriceRange)
        parcel.writeInt(if (currentSaleUnitRetailPrice != null) 1 else 0)
        currentSaleUnitRetailPrice?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemotePricingInformation> {
        /**
         * Constructor arguments are evaluated left to right, so these inline reads consume the
         * parcel in the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): RemotePricingInformation {
            return RemotePricingInformation(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<RemotePromotionInformation>(count).apply {
                        repeat(count) { add(RemotePromotionInformation.CREATOR.createFromParcel(parcel)) }
                    }
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    RemoteCurrentSaleUnitPrice.CREATOR.createFromParcel(
                        parcel
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<RemotePricingInformation?> {
            return arrayOfNulls(size)
        }
    }
}
