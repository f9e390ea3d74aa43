/*
 * Holds two optional alcohol figures and writes them to and reads them from an Android Parcel.
 * Each figure is stored as a presence flag, followed by its value only when the figure is present.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedAlcoholDetails(
    val percentByVolume: Double? = null,
    val unitsInBottle: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Writing null, 4.5 gives the sequence 0, 1, 4.5, since a null figure writes only its 0
        // flag.
        percentByVolume?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        unitsInBottle?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CachedAlcoholDetails> {

        override fun createFromParcel(parcel: Parcel): CachedAlcoholDetails {
            var percentByVolume: Double? = null
            var unitsInBottle: Double? = null

            // The reads must follow writeToParcel's order and flag layout, or the later double is
            // taken from the wrong position.
            if (parcel.readInt() != 0) {
                percentByVolume = parcel.readDouble()
            }
            if (parcel.readInt() != 0) {
                unitsInBottle = parcel.readDouble()
            }

            return CachedAlcoholDetails(percentByVolume, unitsInBottle)
        }

        override fun newArray(size: Int): Array<CachedAlcoholDetails?> {
            return arrayOfNulls(size)
        }
    }
}
