/*
 * Holds a list of marketing preference requests plus a boolean flag, and moves both through a
 * Parcel by hand. writeToParcel writes the list size, then each entry as a parcelable, then the
 * flag as 1 or 0. CREATOR reads the same fields back in that order, so the two must change
 * together. Equality and hashing compare both fields by value.
 */
package com.alrato.groceries.features.account.quanetix.bottomsheets

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.rest.model.MarketingEntity

class QuaneTixSettings(
    val preferences: List<MarketingPreferenceRequest>,
    val positiveButtonChecked: Boolean
) : Parcelable {
    /**
     * Throws NoSuchElementException when no request has that entity; if several match, the first
     * one in list order decides.
     */
    fun isSubscribedTo(entity: MarketingEntity) = preferences.first { it.entity == entity }.subscribe

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuaneTixSettings> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): QuaneTixSettings {
                val size = parcel.readInt()
                // Entries are read with this class's loader and may come back null; the cast below
                // treats the list as non-null entries.
                val list = ArrayList<MarketingPreferenceRequest?>(size)
                    .apply { repeat(size) { add(parcel.readParcelable(QuaneTixSettings::class.java.classLoader)) } }
                return QuaneTixSettings(
                    list as List<MarketingPreferenceRequest>,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<QuaneTixSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuaneTixSettings) return false

        if (preferences != other.preferences) return false
        if (positiveButtonChecked != other.positiveButtonChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = preferences.hashCode()
        result = 31 * result + positiveButtonChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuaneTixSettings(preferences=$preferences, positiveButtonChecked=$positiveButtonChecked)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(preferences.size)
        preferences.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (positiveButtonChecked) 1 else 0)
    }
}
