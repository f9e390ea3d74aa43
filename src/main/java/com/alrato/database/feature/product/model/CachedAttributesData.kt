/*
 * Holds fourteen product attribute flags, each defaulting to false, and packs them into an Android
 * Parcel and back out. The flags are written as ints in declaration order. The creator reads them
 * back by position, in that same order, into the constructor. Nothing in the parcel names the
 * fields, so order alone matches each value to its flag.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedAttributesData(
    val isAgeRestriction: Boolean = false,
    val isAnalgesic: Boolean = false,
    val isColourMayVary: Boolean = false,
    val isEssentialRange: Boolean = false,
    val isFairtrade: Boolean = false,
    val isFreezing: Boolean = false,
    val isFrozen: Boolean = false,
    val isKosher: Boolean = false,
    val isMicrowaveable: Boolean = false,
    val isOrganic: Boolean = false,
    val isPreviouslyFrozen: Boolean = false,
    val isServiceCounter: Boolean = false,
    val isVarietyMayVary: Boolean = false,
    val isAlratoOwnLabel: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Each flag becomes 1 or 0, so fourteen ints are written per object.
        out.writeInt(if (isAgeRestriction) 1 else 0)
        out.writeInt(if (isAnalgesic) 1 else 0)
        out.writeInt(if (isColourMayVary) 1 else 0)
        out.writeInt(if (isEssentialRange) 1 else 0)
        out.writeInt(if (isFairtrade) 1 else 0)
        out.writeInt(if (isFreezing) 1 else 0)
        out.writeInt(if (isFrozen) 1 else 0)
        out.writeInt(if (isKosher) 1 else 0)
        out.writeInt(if (isMicrowaveable) 1 else 0)
        out.writeInt(if (isOrganic) 1 else 0)
        out.writeInt(if (isPreviouslyFrozen) 1 else 0)
        out.writeInt(if (isServiceCounter) 1 else 0)
        out.writeInt(if (isVarietyMayVary) 1 else 0)
        // A new flag needs its write here and its read in createFromParcel at the same position,
        // or every later flag is read into the wrong field.
        out.writeInt(if (isAlratoOwnLabel) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CachedAttributesData> {

        override fun createFromParcel(parcel: Parcel): CachedAttributesData {
            // Arguments are read positionally in the written order. Any nonzero int counts as
            // true, so a 1 from writeToParcel turns back into true.
            return CachedAttributesData(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Android an empty array of the requested size for batches of these objects.
         */
        override fun newArray(size: Int): Array<CachedAttributesData?> {
            return arrayOfNulls(size)
        }
    }
}
