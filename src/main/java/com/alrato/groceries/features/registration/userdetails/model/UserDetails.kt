/*
 * Observable data-binding model of a user's title, names and contact number that can be parcelled
 * and converted to a UserDetailsIdentity. Only title is in the primary constructor, so only title
 * takes part in the data class equals, hashCode and copy. The other fields are set afterwards
 * through setters that notify bindings.
 */
package com.alrato.groceries.features.registration.userdetails.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import identity.UserDetailsIdentity
import app.utils2.readNullable
import app.utils2.writeNullable

data class UserDetails(
    var title: SelectableItem? = null,
) : BaseObservable(), Parcelable {
    /**
     * Android uses this CREATOR to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserDetails> {
        override fun createFromParcel(parcel: Parcel): UserDetails = UserDetails(parcel)

        override fun newArray(size: Int): Array<UserDetails?> = arrayOfNulls(size)
    }

    // The numbers passed to notifyPropertyChanged are the data binding ids of the bindable properties.
    @get:Bindable
    var firstName: String = ""
        set(value) {
            // Equal values return early, so bindings are not notified when nothing changed.
            if (value != field) {
                field = value
                notifyPropertyChanged(15)
            }
        }

    @get:Bindable
    var lastName: String = ""
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(21)
            }
        }

    @get:Bindable
    var contactNumber: String = ""
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(11)
            }
        }

    /**
     * Assigning through the setters means any value different from the empty default triggers
     * notifyPropertyChanged.
     */
    constructor(
        title: SelectableItem?,
        firstName: String,
        lastName: String,
        contactNumber: String,
    ) : this(title) {
        this.firstName = firstName
        this.lastName = lastName
        this.contactNumber = contactNumber
    }

    /**
     * Fields are read in the same order writeToParcel writes them. A null string read back becomes
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readNullable { parcel.readParcelable<SelectableItem>(SelectableItem::class.java.classLoader) },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    /**
     * A null title becomes an empty string, for example title = null gives ("", firstName,
     * lastName, contactNumber).
     */
    fun toModel(): UserDetailsIdentity {
        return UserDetailsIdentity(
            title?.value.orEmpty(),
            firstName,
            lastName,
            contactNumber,
        )
    }

    /**
     * This order must match the Parcel constructor, and writeNullable lets a null title
     * round-trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullable(title) { value -> parcel.writeParcelable(value, flags) }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(contactNumber)
    }

    override fun describeContents(): Int = 0
}
