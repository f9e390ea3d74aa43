/*
 * Represents one country choice in a selectable list, with its label, country code value,
 * selection flag and featured flag, and writes itself to and reads itself from an Android Parcel.
 * Selection is the only field that can change after construction, through setSelected.
 */
package com.alrato.groceries.features.registration.address.country.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.shared.models.SelectableItem
import json.JsonKey

class SelectableCountry(
    @JsonKey("label")
    private val label: String,

    @JsonKey("value")
    private val value: String,

    @JsonKey("isSelected")
    private var isSelected: Boolean = false,

    @JsonKey("isFeatured")
    private val isFeatured: Boolean = false,

) : SelectableItem {

    /**
     * Equality covers all four fields, so the same country in a different selection state is not
     * equal; isSameCountry matches on value alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableCountry) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return if (isSelected != other.isSelected) {
            false
        } else isFeatured == other.isFeatured
    }

    /**
     * Uses the same four fields as equals with a multiplier of 31, each flag adding 1 or 0, so the
     * hash changes when setSelected flips the flag.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        result = 31 * result + if (isFeatured) 1 else 0
        return result
    }

    override fun getLabel(): String = label

    override fun getValue(): String = value

    override fun isEnabled(): Boolean = isSelected

    override fun isFeatured(): Boolean = isFeatured

    override fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun toString(): String {
        return "SelectableCountry(label=$label, value=$value, isSelected=$isSelected, isFeatured=$isFeatured)"
    }

    fun isSameCountry(other: SelectableCountry) = value == other.value

    fun isUnitedKingdom() = value == "GB"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: label, value, then both flags as 1 for true and
     * 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isFeatured) 1 else 0)
    }

    class SelectableCountryCreator : Parcelable.Creator<SelectableCountry> {
        override fun createFromParcel(parcel: Parcel): SelectableCountry {
            // Reads in write order; a null string throws, and any nonzero int reads as true.
            return SelectableCountry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SelectableCountry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android Parcelable machinery can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableCountry> = SelectableCountryCreator()
        /**
         * Its value "GB" is the code isUnitedKingdom checks for; it starts unselected and not
         * featured.
         */
        fun unitedKingdom() = SelectableCountry(
            label = "United Kingdom",
            value = "GB",
            isSelected = false,
        )
    }
}
