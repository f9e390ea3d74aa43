/*
 * Carries a customer's details for the UI and passes them between components as a Parcelable. A
 * factory copies the fields from a domain CustomerDetails and takes the address flag separately
 * from the caller. writeToParcel and the Parcel constructor must write and read the fields in
 * exactly the same order, or every later field is read from the wrong slot.
 */
package com.alrato.groceries.features.myaccount.fragments.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.customer.model.CustomerDetails

data class UiCustomerDetails(
    val id: String,
    val title: SelectableTitle,
    val firstName: String,
    val lastName: String,
    val email: String,
    val telephoneNumber: String,
    val hasAddresses: Boolean,
    val contactAddress: Address?,
    val hasConfirmedContactAddress: Boolean,
) : Parcelable {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and toString, and it
     * is rebuilt after unparceling; first "A" and last "B" give "A B".
     */
    val fullName = "$firstName $lastName"

    /**
     * Reads the fields in the order writeToParcel writes them; each non-null assertion throws if a
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SelectableTitle.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readParcelable(UiCustomerDetails::class.java.classLoader),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Written inline with no null marker, which matches the direct createFromParcel call on
        // the read side.
        title.writeToParcel(parcel, flags)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(telephoneNumber)
        // Booleans are stored as 1 or 0, and on reading any non-zero value counts as true.
        parcel.writeInt(if (hasAddresses) 1 else 0)
        parcel.writeParcelable(contactAddress, flags)
        parcel.writeInt(if (hasConfirmedContactAddress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * hasAddresses comes from the caller rather than from details, and the domain title is
         * passed as both SelectableTitle arguments.
         */
        fun fromCustomerDetails(details: CustomerDetails, hasAddresses: Boolean): UiCustomerDetails {
            return UiCustomerDetails(
                details.id,
                SelectableTitle(details.title, details.title),
                details.firstName,
                details.lastName,
                details.email,
                details.telephoneNumber,
                hasAddresses,
                details.contactAddress,
                details.hasConfirmedContactAddress,
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UiCustomerDetails> {
            override fun createFromParcel(parcel: Parcel): UiCustomerDetails {
                return UiCustomerDetails(parcel)
            }

            override fun newArray(size: Int): Array<UiCustomerDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
