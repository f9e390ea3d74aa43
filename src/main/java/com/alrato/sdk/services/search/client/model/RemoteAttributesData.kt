/*
 * Holds fourteen true/false product flags that Gson fills from JSON by the key in each field's
 * SerializedName, with any flag left at false when its key is absent. The class also implements
 * Parcelable so it can travel in Android bundles and intents. writeToParcel and
 * CREATOR.createFromParcel must stay in step, because the parcel holds unnamed values read back
 * strictly by position.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteAttributesData(
    @field:SerializedName("ageRestriction") val isAgeRestriction: Boolean = false,
    @field:SerializedName("analgesic") val isAnalgesic: Boolean = false,
    @field:SerializedName("colourMayVary") val isColourMayVary: Boolean = false,
    @field:SerializedName("essentialRange") val isEssentialRange: Boolean = false,
    @field:SerializedName("fairtrade") val isFairtrade: Boolean = false,
    @field:SerializedName("freezing") val isFreezing: Boolean = false,
    @field:SerializedName("frozen") val isFrozen: Boolean = false,
    @field:SerializedName("kosher") val isKosher: Boolean = false,
    @field:SerializedName("microwaveable") val isMicrowaveable: Boolean = false,
    @field:SerializedName("organic") val isOrganic: Boolean = false,
    @field:SerializedName("previouslyFrozen") val isPreviouslyFrozen: Boolean = false,
    @field:SerializedName("serviceCounter") val isServiceCounter: Boolean = false,
    @field:SerializedName("varietyMayVary") val isVarietyMayVary: Boolean = false,
    @field:SerializedName("alratoOwnLabel") val isAlratoOwnLabel: Boolean = false
) : Parcelable {
    /**
     * Each flag goes out as an int, 1 or 0, in constructor-parameter order. A new field must be
     * added here and in createFromParcel at the same position, or every later flag shifts onto its
     * neighbour.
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
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RemoteAttributesData> {
        override fun createFromParcel(parcel: Parcel): RemoteAttributesData {
            // The fourteen reads fill the constructor parameters in order, so the read order
            // matches the write order. Any non-zero int, not only 1, becomes true.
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
         * The framework calls this to allocate typed arrays; the slots start null until it fills
         * them.
         */
        override fun newArray(size: Int): Array<RemoteAttributesData?> {
            return arrayOfNulls(size)
        }
    }

}
