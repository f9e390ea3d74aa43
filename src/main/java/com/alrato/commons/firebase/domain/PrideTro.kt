/*
 * Describes a themed campaign with headings, target cohorts, call-to-action buttons and an active
 * flag, and flattens it into a Parcel by hand. Enums go as their names, and lists go as a count
 * followed by entries, so writeToParcel and createFromParcel must keep the same field order. Each
 * CTA goes through PrideTroCta's own methods and is read back in place.
 */
package com.alrato.commons.firebase.domain

import android.os.Parcel
import android.os.Parcelable
import app.banner.SeasonalThemeWithDefault
import com.alrato.sdk.domain.core.cohort.model.Cohort

data class PrideTro(
    val name: String,
    val heading: String,
    val subHeading: String?,
    val cohorts: List<Cohort>,
    val ctas: List<PrideTroCta>,
    val theme: SeasonalThemeWithDefault,
    val active: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(heading)
        parcel.writeString(subHeading)
        // The count tells the reader how many names follow; two cohorts write 2, then two strings.
        parcel.writeInt(cohorts.size)
        cohorts.forEach { parcel.writeString(it.name) }
        parcel.writeInt(ctas.size)
        // CTAs are written inline without a class name, so the reader must call
        // PrideTroCta.createFromParcel directly at this position.
        ctas.forEach { it.writeToParcel(parcel, flags) }
        // Read back by enumValueOf, whose type is inferred as SeasonalThemeWithDefault from the
        // constructor parameter.
        parcel.writeString(theme.name)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrideTro> {
        override fun createFromParcel(parcel: Parcel): PrideTro =
            PrideTro(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<Cohort>(count).apply {
                        repeat(count) {
                            // valueOf throws if a stored name matches no Cohort constant.
                            this.add(Cohort.valueOf(parcel.readString()!!))
                        }
                    }
                },
                parcel.readInt().let { count ->
                    ArrayList<PrideTroCta>(count).apply {
                        repeat(count) { this.add(PrideTroCta.createFromParcel(parcel)) }
                    }
                },
                enumValueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PrideTro?> = arrayOfNulls(size)
    }
}
