/*
 * Carries one promotion's details parsed from JSON and flattens them into a Parcel field by field.
 * writeToParcel emits values in a fixed order and hands nested price, discount and group objects
 * to their own writeToParcel. CREATOR reads them back in exactly that order through the nested
 * types' CREATORs. A change to the order or flags on one side must be mirrored on the other, or
 * every later field is read from the wrong position.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.offersexperience.model.RemoteDiscount
import com.alrato.sdk.services.search.client.model.response.RemoteGroup
import com.alrato.sdk.services.search.client.model.response.RemotePrice

data class RemotePromotionInformation(
        @SerializedName("promotionDescription")
        val promotionDescription: String? = null,
        @SerializedName("promotionExpiryDate")
        val promotionExpiryDate: String? = null,
        @SerializedName("promotionId")
        val promotionId: String = "",
        @SerializedName("ralteZoPromotion")
        val ralteZoPromotion: Boolean? = null,
        @SerializedName("wasDisplayPrice")
        val wasDisplayPrice: String? = null,
        @SerializedName("promotionType")
        val promotionTypeCode: String? = null,
        @SerializedName("promotionUnitPrice")
        val promotionUnitPrice: RemotePrice? = null,
        @SerializedName("promotionalPricePerUnit")
        val promotionalPricePerUnit: String? = null,
        @SerializedName("discount")
        val discount: RemoteDiscount? = null,
        @SerializedName("groups")
        val groups: List<RemoteGroup>? = null,
        @SerializedName("hidden")
        val hidden: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(promotionDescription)
            writeString(promotionExpiryDate)
            // promotionId is non-nullable and written as a plain string, so the reader can assert
            // it is present.
            writeString(promotionId)
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (ralteZoPromotion == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // ralteZoPromotion = true writes 1 then 1, false writes 1 then 0, and null writes
                // a single 0.
                writeInt(if (ralteZoPromotion) 1 else 0)
            }
            writeString(wasDisplayPrice)
            writeString(promotionTypeCode)
            if (promotionUnitPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested price writes its fields inline right after the flag, so the reader
                // must pass the same parcel to RemotePrice.CREATOR at this point.
                promotionUnitPrice.writeToParcel(this, flags)
            }
            writeString(promotionalPricePerUnit)
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discount.writeToParcel(this, flags)
            }
            if (groups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes before the entries so the reader knows how many groups to
                // rebuild: two groups write 1, 2, then both group payloads. An empty list writes
                // 1, 0 and comes back as an empty list, not null.
                writeInt(groups.size)
                for (group in groups) {
                    group.writeToParcel(this, flags)
                }
            }
            if (hidden == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hidden) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePromotionInformation> = object : Parcelable.Creator<RemotePromotionInformation> {
            // Named arguments are evaluated in the order they appear here, so this argument list
            // is also the read sequence and must stay aligned with writeToParcel.
            override fun createFromParcel(parcel: Parcel): RemotePromotionInformation =
                    RemotePromotionInformation(
                            promotionDescription = parcel.readString(),
                            promotionExpiryDate = parcel.readString(),
                            promotionId = parcel.readString()!!,
                            ralteZoPromotion = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            wasDisplayPrice = parcel.readString(),
                            promotionTypeCode = parcel.readString(),
                            promotionUnitPrice = if (parcel.readInt() == 0) null else RemotePrice.CREATOR.createFromParcel(parcel),
                            promotionalPricePerUnit = parcel.readString(),
                            discount = if (parcel.readInt() == 0) null else RemoteDiscount.CREATOR.createFromParcel(parcel),
                            groups = if (parcel.readInt() == 0) {
                                null
                            } else {
                                // Reads the count written after the presence flag and uses it to
                                // presize the list.
                                val size = parcel.readInt()
                                val list = ArrayList<RemoteGroup>(size)
                                for (i in 0 until size) {
                                    list.add(RemoteGroup.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            hidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0)

            override fun newArray(size: Int): Array<RemotePromotionInformation?> = arrayOfNulls(size)
        }
    }
}
