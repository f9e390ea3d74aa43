/*
 * Describes one promotion from a search response, parsed by Gson, and passes it between Android
 * components as a Parcelable. writeToParcel and createFromParcel must walk the fields in the same
 * order, because Parcel values carry no field names. Strings are written directly, while each
 * nullable Boolean, nested object and list gets a 0/1 presence int first. Nested price, discount
 * and group values use their own writeToParcel and CREATOR, so a layout change in any of them
 * shifts every later field here.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.offersexperience.model.RemoteDiscount
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RemotePromotion(
    @SerializedName("promotionDescription") val promotionDescription: String?,
    @SerializedName("promotionTypeCode") val promotionTypeCode: String?,
    @SerializedName("promotionExpiryDate") val promotionExpiryDate: String?,
    @SerializedName("promotionId") val promotionId: String,
    @SerializedName("ralteZoPromotion") val ralteZoPromotion: Boolean?,
    @SerializedName("promotionUnitPrice") val promotionUnitPrice: RemotePrice?,
    @SerializedName("promotionalPricePerUnit") val promotionalPricePerUnit: String?,
    @SerializedName("discount") val discount: RemoteDiscount?,
    @SerializedName("groups") val groups: List<RemoteGroup>?,
    @SerializedName("hidden") val hidden: Boolean?
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promotionDescription)
        dest.writeString(promotionTypeCode)
        dest.writeString(promotionExpiryDate)
        // promotionId is non-null, so it is written without a presence flag and read back with a
        // non-null assertion.
        dest.writeString(promotionId)
        // A nullable Boolean takes two ints, the presence flag and then 1 or 0 for the value, so
        // true is written as 1, 1 and null as a single 0.
        when (ralteZoPromotion) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (ralteZoPromotion) 1 else 0)
            }
        }
        when (promotionUnitPrice) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The nested price writes its own layout inline, so its CREATOR must consume
                // exactly those values before reading resumes with the next field here.
                promotionUnitPrice.writeToParcel(dest, flags)
            }
        }
        dest.writeString(promotionalPricePerUnit)
        when (discount) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                discount.writeToParcel(dest, flags)
            }
        }
        // A present list is written as flag 1, the element count, then each group in order, so an
        // empty list writes 1, 0 and reads back as an empty list rather than null.
        when (groups) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(groups.size)
                for (group in groups) {
                    group.writeToParcel(dest, flags)
                }
            }
        }
        when (hidden) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hidden) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemotePromotion> {

            override fun createFromParcel(parcel: Parcel) = RemotePromotion(
                promotionDescription = parcel.readString(),
                promotionTypeCode = parcel.readString(),
                promotionExpiryDate = parcel.readString(),
                promotionId = parcel.readString()!!,
                ralteZoPromotion = parcel.readInt().let {
                    // Any non-zero flag means a value int follows, and that second int decodes as
                    // true when it is non-zero.
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                promotionUnitPrice = when (parcel.readInt()) {
                    0 -> null
                    else -> RemotePrice.CREATOR.createFromParcel(parcel)
                },
                promotionalPricePerUnit = parcel.readString(),
                discount = when (parcel.readInt()) {
                    0 -> null
                    else -> RemoteDiscount.CREATOR.createFromParcel(parcel)
                },
                groups = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // The count read here sizes the list up front and bounds the loop that
                        // reads each group.
                        val length = parcel.readInt()
                        val groups = ArrayList<RemoteGroup>(length)
                        for (i in 0 until length) {
                            groups.add(RemoteGroup.CREATOR.createFromParcel(parcel))
                        }
                        groups
                    }
                },
                hidden = parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<RemotePromotion>(size)
        }
    }
}
