package com.alrato.sdk.services.account.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Membership information.
 */
data class MembershipResponse @JvmOverloads constructor(
    /**
     * Type of membership.
     */
    @SerializedName("type") val type: String,
    /**
     * Membership number.
     */
    @SerializedName("number") val number: String,
): Parcelable {

    /**
     * The write order must match createFromParcel, which reads type then number; swapping either
     * side silently exchanges the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(number)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Suppress("EmptyFunctionBlock")
    override fun describeContents() = 0 // NOOP

    companion object {
        /**
         * Generates instances of `MembershipResponse` from a `Parcel`.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MembershipResponse> {
            /**
             * Create an instance of `MembershipResponse` from a `Parcel`.
             *
             * @param parcel
             *        The `Parcel` from which to generate the instance.
             *
             * @return The instance of `MembershipResponse` generated from the `Parcel`.
             */
            override fun createFromParcel(parcel: Parcel) = MembershipResponse(
                type = parcel.readString()!!,
                number = parcel.readString()!!,
            )

            /**
             * Creates an array of `MembershipResponse`.
             *
             * @param size
             *        The size of the array.
             *
             * @return The `Array` of `MembershipResponse`'s.
             */
            override fun newArray(size: Int): Array<MembershipResponse?> = arrayOfNulls(size)
        }
    }
}
