/*
 * Defines two singleton terms types that can be sent through a Parcel. Each object writes a single
 * int and reads it back, discarding the value. Its creator then returns the existing object, so
 * unparcelling never makes a second instance.
 */
package com.alrato.groceries.features.termsandconditions

import android.os.Parcel
import android.os.Parcelable

sealed class TermsAndConditionsType : Parcelable {
    object Default : TermsAndConditionsType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // Reads the int only to use up what writeToParcel wrote; the value is ignored.
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes 1 for both objects, so the parcel contents do not tell them apart; the
            // creator used decides which object comes back.
            parcel.writeInt(1)
        }
    }

    object RalteZo : TermsAndConditionsType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RalteZo> {
            override fun createFromParcel(parcel: Parcel): RalteZo {
                parcel.readInt()
                return RalteZo
            }

            override fun newArray(size: Int): Array<RalteZo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
