/*
 * Holds a dated campaign shortcut made of a title, start and end date strings and a style, and
 * answers whether a given date falls inside its range. The raw date strings are kept as given and
 * parsed through DateParsers on each read of parsedStartDate or parsedEndDate, so isWithinRange
 * parses both ends again on every call. Parcelling writes the four strings in a fixed order that
 * createFromParcel reads back, and equality and hashing cover all four strings.
 */
package com.alrato.sdk.shared.config.dateshortcuts

import android.os.Parcel
import android.os.Parcelable
import gk0.ComparableDate
import hf0.DateParsers

class CampaignShortcut(
    val title: String,
    private val startDate: String,
    private val endDate: String,
    val style: String,
) : Parcelable {

    val parsedStartDate: ComparableDate
        get() {
            return DateParsers.DateParserHolder.parse(value = startDate)
        }

    val parsedEndDate: ComparableDate
        get() {
            return DateParsers.DateParserHolder.parse(value = endDate)
        }

    val isChristmas: Boolean
        get() {
            // Exact, case-sensitive match, so any other spelling of the style gives false.
            return style == "CHRISTMAS"
        }

    fun isWithinRange(
        itemDate: ComparableDate,
    ): Boolean {
        val startDate = parsedStartDate
        val endDate = parsedEndDate
        // Both bounds are inclusive, so a date equal to the start or to the end counts as within
        // range.
        return itemDate >= startDate && itemDate <= endDate
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(title)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<CampaignShortcut> {

        override fun createFromParcel(parcel: Parcel): CampaignShortcut {
            val title = parcel.readString()
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val style = parcel.readString()
            // Strings are read back in the same order writeToParcel wrote them, and a null read
            // for any of them throws at its !! assertion.
            return CampaignShortcut(
                title = title!!,
                startDate = startDate!!,
                endDate = endDate!!,
                style = style!!,
            )
        }

        override fun newArray(size: Int): Array<CampaignShortcut?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignShortcut) return false
        if (title != other.title) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "CampaignShortcut(title=$title, startDate=$startDate, endDate=$endDate, style=$style)"
    }
}
