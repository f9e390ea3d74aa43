package com.alrato.sdk.domain.core.product

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class LineNumber(val value: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        private const val LINE_NUMBER_LENGTH: Int = 6

        /**
         * Keeps the text before the first "-", so "123-456" gives "123". Unlike of(String), it
         * neither pads nor checks the length.
         */
        fun of(productId: ProductId): LineNumber = LineNumber(
            productId.value.split("-").first()
        )

        /**
         * Null gives null. Otherwise this delegates to the padding overload, so it throws on bad
         * lengths.
         */
        fun of(lineNumber: String?): LineNumber? = lineNumber?.let {
            of(lineNumber)
        }

        /**
         * This function accepts a [lineNumber] value and pads given string
         * by 0s to match the expected length.
         *
         * Only the length of the string is validated; it can still contain
         * invalid signs or whitespace.
         * @throws [IllegalArgumentException] when provided string is empty or longer
         * than the expected length.
         */
        fun of(lineNumber: String): LineNumber {
            require(lineNumber.length in 1..LINE_NUMBER_LENGTH) {
                "Invalid line number length"
            }
            // Left-pads with zeros to six characters, so "123" becomes "000123".
            return LineNumber("0".repeat(LINE_NUMBER_LENGTH - lineNumber.length) + lineNumber)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LineNumber> =
            object : Parcelable.Creator<LineNumber> {
                // writeToParcel always writes a non-null string, so the !! holds for parcels this
                // class wrote.
                override fun createFromParcel(parcel: Parcel): LineNumber =
                    LineNumber(parcel.readString()!!)

                override fun newArray(size: Int): Array<LineNumber?> = arrayOfNulls(size)
            }
    }
}
