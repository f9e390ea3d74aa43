/*
 * Carries one product's display data to the widget through a Parcel. A hand-written writer is
 * paired with a CREATOR that must read fields in exactly the order writeToParcel writes them. The
 * optional promotion type travels as a flag int followed by its enum name.
 */
package com.alrato.groceries.widget.models

import android.os.Parcel
import android.os.Parcelable
import com.alrato.database.feature.product.model.CachedPromotionType

data class WidgetProduct(
    val lineNumber: String,
    val productId: String,
    val name: String,
    val thumbnail: String,
    val size: String?,
    val displayPrice: String,
    val currentSaleUnitPrice: String,
    val promotionDescription: String?,
    val promotionTypeCode: CachedPromotionType?,
    val depositCharge: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order here is the wire format, so adding or moving a field needs the same
        // change in createFromParcel.
        dest.writeString(lineNumber)
        dest.writeString(productId)
        dest.writeString(name)
        dest.writeString(thumbnail)
        dest.writeString(size)
        dest.writeString(displayPrice)
        dest.writeString(currentSaleUnitPrice)
        dest.writeString(promotionDescription)
        // Presence flag precedes the optional promotion type name
        if (promotionTypeCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(promotionTypeCode.name)
        }
        dest.writeString(depositCharge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetProduct> =
            object : Parcelable.Creator<WidgetProduct> {
                // Required fields are unwrapped with !!, so a parcel holding null for any of them
                // throws NullPointerException while reading.
                override fun createFromParcel(parcel: Parcel): WidgetProduct =
                    WidgetProduct(
                        lineNumber = parcel.readString()!!,
                        productId = parcel.readString()!!,
                        name = parcel.readString()!!,
                        thumbnail = parcel.readString()!!,
                        size = parcel.readString(),
                        displayPrice = parcel.readString()!!,
                        currentSaleUnitPrice = parcel.readString()!!,
                        promotionDescription = parcel.readString(),
                        promotionTypeCode = parcel.readInt().takeIf { it != 0 }?.let { CachedPromotionType.valueOf(parcel.readString()!!) },
                        depositCharge = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<WidgetProduct?> = arrayOfNulls(size)
            }
    }
}
