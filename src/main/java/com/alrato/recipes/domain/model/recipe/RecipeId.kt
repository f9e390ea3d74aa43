/*
 * Wraps a recipe identifier string and carries it across a Parcel as exactly one string.
 * writeToParcel and createFromParcel both go through companion helpers and touch only that one
 * string. This lets the id sit inside another object's parcel stream, as RecipeIngredientsData
 * does. toString returns the raw string with no wrapper text.
 */
package com.alrato.recipes.domain.model.recipe

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline

@JvmInline
value class RecipeId(val value: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RecipeId> {
        fun checkValue(value: String) = value

        fun of(value: String) = RecipeId(value)

        fun describeValue(value: String): Int = 0

        override fun createFromParcel(parcel: Parcel) = of(RecipeId.readValue(parcel))

        override fun newArray(size: Int): Array<RecipeId?> = arrayOfNulls(size)

        /**
         * The !! throws a NullPointerException if the parcel holds a null string here, so a
         * RecipeId read from a parcel never wraps null.
         */
        private fun readValue(parcel: Parcel): String = checkValue(parcel.readString()!!)

        fun valuesEqual(value: String, other: String): Boolean = value == other

        fun equalsValue(value: String, other: Any?) =
            other is RecipeId &&
                valuesEqual(value, other.value)

        fun hashValue(value: String) = value.hashCode()

        fun valueToString(value: String) = value

        fun writeValueToParcel(value: String, parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }
    }

    override fun toString(): String = valueToString(value)

    /**
     * Always 0, since describeValue ignores its argument.
     */
    override fun describeContents(): Int = describeValue(value)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeValueToParcel(value, parcel, flags)
    }
}
