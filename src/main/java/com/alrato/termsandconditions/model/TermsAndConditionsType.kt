/*
 * Defines two singleton kinds of terms and conditions, RalteZo and Default, that can be placed in
 * a Parcel. Each one writes a single int, and its CREATOR reads that int back and returns the same
 * object, so unparcelling never creates a new instance and identity comparison keeps working.
 */
package com.alrato.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable

sealed class TermsAndConditionsType : Parcelable {
    object RalteZo : TermsAndConditionsType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // Both objects write the same value, 1, so this int carries no data that could tell
            // them apart.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<RalteZo> {
                override fun createFromParcel(parcel: Parcel): RalteZo {
                    // The int is read and discarded so the parcel position stays aligned for any
                    // data that follows.
                    parcel.readInt()
                    return RalteZo
                }

                override fun newArray(size: Int): Array<RalteZo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object Default : TermsAndConditionsType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Default> {
                override fun createFromParcel(parcel: Parcel): Default {
                    parcel.readInt()
                    return Default
                }

                override fun newArray(size: Int): Array<Default?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
