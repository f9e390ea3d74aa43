package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

/**
 * Every flag defaults to false, so callers only name the flags that are true.
 */
data class RemoteAttributesData(
    @field:c_2("ageRestriction") val isAgeRestriction: Boolean = false,
    @field:c_2("analgesic") val isAnalgesic: Boolean = false,
    @field:c_2("colourMayVary") val isColourMayVary: Boolean = false,
    @field:c_2("essentialRange") val isEssentialRange: Boolean = false,
    @field:c_2("fairtrade") val isFairtrade: Boolean = false,
    @field:c_2("freezing") val isFreezing: Boolean = false,
    @field:c_2("frozen") val isFrozen: Boolean = false,
    @field:c_2("kosher") val isKosher: Boolean = false,
    @field:c_2("microwaveable") val isMicrowaveable: Boolean = false,
    @field:c_2("organic") val isOrganic: Boolean = false,
    @field:c_2("previouslyFrozen") val isPreviouslyFrozen: Boolean = false,
    @field:c_2("serviceCounter") val isServiceCounter: Boolean = false,
    @field:c_2("varietyMayVary") val isVarietyMayVary: Boolean = false,
    @field:c_2("alratoOwnLabel") val isAlratoOwnLabel: Boolean = false
) : Parcelable {
    /**
     * Writes one int per flag, 1 for true and 0 for false, in constructor order. Adding, removing
     * or reordering a flag means changing both methods the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAgeRestriction) 1 else 0)
        parcel.writeInt(if (isAnalgesic) 1 else 0)
        parcel.writeInt(if (isColourMayVary) 1 else 0)
        parcel.writeInt(if (isEssentialRange) 1 else 0)
        parcel.writeInt(if (isFairtrade) 1 else 0)
        parcel.writeInt(if (isFreezing) 1 else 0)
        parcel.writeInt(if (isFrozen) 1 else 0)
        parcel.writeInt(if (isKosher) 1 else 0)
        parcel.writeInt(if (isMicrowaveable) 1 else 0)
        parcel.writeInt(if (isOrganic) 1 else 0)
        parcel.writeInt(if (isPreviouslyFrozen) 1 else 0)
        parcel.writeInt(if (isServiceCounter) 1 else 0)
        parcel.writeInt(if (isVarietyMayVary) 1 else 0)
        parcel.writeInt(if (isAlratoOwnLabel) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteAttributesData> {
        override fun createFromParcel(parcel: Parcel): RemoteAttributesData {
            // Arguments are passed by position, so the reads must follow the constructor's
            // parameter order and the write order. Any nonzero int reads back as true.
            return RemoteAttributesData(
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
         * Returns an array filled with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<RemoteAttributesData?> {
            return arrayOfNulls(size)
        }
    }

}
