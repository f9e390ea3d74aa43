/*
 * Holds an availability period as two raw strings and parses both into LocalDate when the object
 * is built. isWithin checks the parsed days against a date range. Only the raw strings are written
 * to a Parcel; the parsed dates are rebuilt by the constructor when Creator reads them back, so
 * any parse failure shows up there too.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import datetime.DateTimeFormats.Parsing.GraphQl
import kotlin.ranges.ClosedRange
import org.threeten.bp.LocalDate

public data class RestrictionAvailableDate(
    val startDate: String,
    val endDate: String
) : Parcelable {
    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy use only the raw
     * strings; the time of day is dropped.
     */
    public val parsedStartDate: LocalDate = GraphQl.parseSlotDateTime(startDate).toLocalDate()
    public val parsedEndDate: LocalDate = GraphQl.parseSlotDateTime(endDate).toLocalDate()

    public fun isWithin(range: ClosedRange<LocalDate>): Boolean {
        // Both ends must fall in the range, with its bounds included: for days 1 to 10, a period
        // from day 2 to day 10 passes but one from day 2 to day 11 fails.
        return range.contains(parsedStartDate) && range.contains(parsedEndDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RestrictionAvailableDate> = Creator()
    }

    public class Creator : Parcelable.Creator<RestrictionAvailableDate> {
        override fun createFromParcel(parcel: Parcel): RestrictionAvailableDate {
            return RestrictionAvailableDate(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RestrictionAvailableDate?> {
            return arrayOfNulls(size)
        }
    }
}
