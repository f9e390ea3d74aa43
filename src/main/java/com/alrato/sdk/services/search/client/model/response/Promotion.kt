/*
 * Holds one promotion parsed from JSON by Gson, with each property mapped to its JSON key by
 * SerializedName, and carries it between Android components through Parcel. writeToParcel and the
 * private Parcel constructor form a pair that must keep the same field order. Each nullable value
 * is preceded by an int flag, 0 for null and 1 for present, and each list also by its size.
 * isTorroZa reads either the nested discount and groups or the flat discountType and groupsSize,
 * so promotions built by either constructor can match.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable

import app.extensions.intOrZero as orZero

import com.alrato.sdk.services.offersexperience.model.RemoteDiscount

import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("promotionDescription")
    val promotionDescription: String?,
    @SerializedName("promotionTypeCode")
    val promotionTypeCode: String?,
    @SerializedName("promotionExpiryDate")
    val promotionExpiryDate: String?,
    @SerializedName("promotionId")
    val promotionId: String,
    @SerializedName("ralteZoPromotion")
    val ralteZoPromotion: Boolean?,
    @SerializedName("promotionUnitPrice")
    val promotionUnitPrice: Price?,
    @SerializedName("promotionalPricePerUnit")
    val promotionalPricePerUnit: String?,
    @SerializedName("discount")
    val discount: RemoteDiscount?,
    @SerializedName("groups")
    val groups: List<RemoteGroup>?,
    @SerializedName("discountType")
    val discountType: String?,
    @SerializedName("groupsSize")
    val groupsSize: Int?
) : Parcelable {

    /**
     * Leaves discount and groups null, so isTorroZa can then only match on discountType and
     * groupsSize.
     */
    constructor(
        promotionDescription: String?,
        promotionTypeCode: String?,
        promotionExpiryDate: String?,
        promotionId: String,
        ralteZoPromotion: Boolean?,
        promotionUnitPrice: Price?,
        promotionalPricePerUnit: String?,
        discountType: String?,
        groupsSize: Int?
    ) : this(
        promotionDescription,
        promotionTypeCode,
        promotionExpiryDate,
        promotionId,
        ralteZoPromotion,
        promotionUnitPrice,
        promotionalPricePerUnit,
        null,
        null,
        discountType,
        groupsSize
    )

    /**
     * Because && binds tighter than ||, this is true when either pair matches: a nested discount
     * of type TOTAL_PRICE with more than one group, or a flat discountType of TOTAL_PRICE with
     * groupsSize above one. For example, discount null, discountType TOTAL_PRICE and groupsSize 2
     * gives true, while the same with groupsSize 1 gives false.
     */
    fun isTorroZa(): Boolean = discount?.type == "TOTAL_PRICE" && groups?.size.orZero() > 1 ||
        discountType == "TOTAL_PRICE" && groupsSize.orZero() > 1

    /**
     * Reads values in exactly the order writeToParcel wrote them, so reordering either side shifts
     * every later read. The non-null assertion on promotionId relies on writeToParcel writing that
     * non-null property.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RemoteDiscount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<RemoteGroup>().apply {
            val groupsSize = parcel.readInt()
            for (i in 0 until groupsSize) {
                add(RemoteGroup.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(promotionDescription)
            writeString(promotionTypeCode)
            writeString(promotionExpiryDate)
            writeString(promotionId)
            // A nullable Boolean takes two ints, the presence flag and then 1 or 0 for the value,
            // matching the nested readInt in the Parcel constructor.
            ralteZoPromotion.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            promotionUnitPrice.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(promotionalPricePerUnit)
            discount.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            groups.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The size goes before the items so the reader knows how many groups to read
                    // back.
                    writeInt(it.size)
                    it.forEach { group -> group.writeToParcel(parcel, flags) }
                }
            }
            writeString(discountType)
            groupsSize.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when recreating a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion> = Creator()
    }
}
