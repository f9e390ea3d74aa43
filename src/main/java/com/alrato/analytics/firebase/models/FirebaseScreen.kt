package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable

// for the screen names
sealed class FirebaseScreen(
    val value: String
) : Parcelable {
    /**
     * Returns 0 because no variant writes file descriptors into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Keeps at most the first 100 characters, and shorter values come back unchanged. For example,
     * "browse_category_" is 16 characters, so a 90-character category name gives a 106-character
     * value, and the last 6 characters are dropped.
     */
    val truncatedValue: String
        get() = value.take(100)

    object About : FirebaseScreen("about") {
        // @JvmField makes CREATOR a static field on the object's class, which is where the Android
        // framework looks it up when unparcelling.
        @JvmField
        val CREATOR: Parcelable.Creator<About> = ParcelCreator

        // A placeholder int is written so the singleton still occupies a fixed slot in the parcel.
        // Any change here must be matched in createFromParcel.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<About> {
            override fun createFromParcel(parcel: Parcel): About {
                // The int must still be read even though its value is ignored. This keeps the read
                // side consuming exactly the four bytes the write side put in. Otherwise every
                // later field in the same parcel would be read from the wrong position.
                parcel.readInt()
                return About
            }
            // The array has the requested size with every slot null, and the framework fills it
            // in.
            override fun newArray(size: Int) = arrayOfNulls<About?>(size)
        }
    }

    object Account : FirebaseScreen("account") {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                parcel.readInt()
                return Account
            }
            override fun newArray(size: Int) = arrayOfNulls<Account?>(size)
        }
    }

    object AddAddress : FirebaseScreen("add_address") {
        @JvmField
        val CREATOR: Parcelable.Creator<AddAddress> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<AddAddress> {
            override fun createFromParcel(parcel: Parcel): AddAddress {
                parcel.readInt()
                return AddAddress
            }
            override fun newArray(size: Int) = arrayOfNulls<AddAddress?>(size)
        }
    }

    object AllowNotifications : FirebaseScreen("allow_notifications") {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowNotifications> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<AllowNotifications> {
            override fun createFromParcel(parcel: Parcel): AllowNotifications {
                parcel.readInt()
                return AllowNotifications
            }
            override fun newArray(size: Int) = arrayOfNulls<AllowNotifications?>(size)
        }
    }

    object MelbeLio : FirebaseScreen("amend_order_details_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<MelbeLio> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<MelbeLio> {
            override fun createFromParcel(parcel: Parcel): MelbeLio {
                parcel.readInt()
                return MelbeLio
            }
            override fun newArray(size: Int) = arrayOfNulls<MelbeLio?>(size)
        }
    }

    object BookSlot : FirebaseScreen("bookslot") {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSlot> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BookSlot> {
            override fun createFromParcel(parcel: Parcel): BookSlot {
                parcel.readInt()
                return BookSlot
            }
            override fun newArray(size: Int) = arrayOfNulls<BookSlot?>(size)
        }
    }

    /**
     * The value is "slot_modal_" followed by name unchanged, so an empty name gives "slot_modal_".
     */
    class NortaBex(private val name: String) : FirebaseScreen("slot_modal_$name") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NortaBex> = ParcelCreator
        }

        /**
         * Only the name is written, not the full value. The prefix is rebuilt by the constructor,
         * so changing the prefix in code also changes the value of instances restored from
         * existing parcels.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
        object ParcelCreator : Parcelable.Creator<NortaBex> {
            // readString()!! throws if the parcel holds null at this position. Unlike the object
            // variants, this returns a new instance, and since no equals is defined, it is not
            // equal to the instance that was written.
            override fun createFromParcel(parcel: Parcel) = NortaBex(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<NortaBex?>(size)
        }
    }

    object NortaBexBottomSheet : FirebaseScreen("book_slot_prompt_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<NortaBexBottomSheet> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<NortaBexBottomSheet> {
            override fun createFromParcel(parcel: Parcel): NortaBexBottomSheet {
                parcel.readInt()
                return NortaBexBottomSheet
            }
            override fun newArray(size: Int) = arrayOfNulls<NortaBexBottomSheet?>(size)
        }
    }

    object BookedSlotOptions : FirebaseScreen("booked_slot_kebab_menu_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedSlotOptions> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BookedSlotOptions> {
            override fun createFromParcel(parcel: Parcel): BookedSlotOptions {
                parcel.readInt()
                return BookedSlotOptions
            }
            override fun newArray(size: Int) = arrayOfNulls<BookedSlotOptions?>(size)
        }
    }

    object Browse : FirebaseScreen("browse") {
        @JvmField
        val CREATOR: Parcelable.Creator<Browse> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<Browse> {
            override fun createFromParcel(parcel: Parcel): Browse {
                parcel.readInt()
                return Browse
            }
            override fun newArray(size: Int) = arrayOfNulls<Browse?>(size)
        }
    }

    class BrowseCategory(private val categoryName: String) : FirebaseScreen("browse_category_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseCategory> = ParcelCreator
        }

        /**
         * Writes only the category name, and createFromParcel rebuilds the "browse_category_"
         * prefix from it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseCategory> {
            override fun createFromParcel(parcel: Parcel) = BrowseCategory(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseCategory?>(size)
        }
    }

    /**
     * This value cannot be told apart from a BrowseCategory whose name starts with "list_". For
     * example, both BrowseCategoryList("x") and BrowseCategory("list_x") give
     * "browse_category_list_x". Only the type separates them.
     */
    class BrowseCategoryList(private val categoryName: String) : FirebaseScreen("browse_category_list_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseCategoryList> = ParcelCreator
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseCategoryList> {
            override fun createFromParcel(parcel: Parcel) = BrowseCategoryList(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseCategoryList?>(size)
        }
    }

    object BrowseCustomAisle : FirebaseScreen("browse_custom_aisle") {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseCustomAisle> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BrowseCustomAisle> {
            override fun createFromParcel(parcel: Parcel): BrowseCustomAisle {
                parcel.readInt()
                return BrowseCustomAisle
            }
            override fun newArray(size: Int) = arrayOfNulls<BrowseCustomAisle?>(size)
        }
    }

    object BrowseEntertaining : FirebaseScreen("browse_entertaining") {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseEntertaining> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BrowseEntertaining> {
            override fun createFromParcel(parcel: Parcel): BrowseEntertaining {
                parcel.readInt()
                return BrowseEntertaining
            }
            override fun newArray(size: Int) = arrayOfNulls<BrowseEntertaining?>(size)
        }
    }

    /**
     * The value is "browse_offers_" followed by categoryName. Only categoryName goes into the
     * parcel.
     */
    class BrowseOffers(private val categoryName: String) : FirebaseScreen("browse_offers_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseOffers> = ParcelCreator
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseOffers> {
            override fun createFromParcel(parcel: Parcel) = BrowseOffers(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseOffers?>(size)
        }
    }

    object ChangeEmail : FirebaseScreen("change_email_address") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeEmail> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeEmail> {
            override fun createFromParcel(parcel: Parcel): ChangeEmail {
                parcel.readInt()
                return ChangeEmail
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeEmail?>(size)
        }
    }

    object ChangeEmailOrPassword : FirebaseScreen("change_email_or_password") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeEmailOrPassword> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeEmailOrPassword> {
            override fun createFromParcel(parcel: Parcel): ChangeEmailOrPassword {
                parcel.readInt()
                return ChangeEmailOrPassword
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeEmailOrPassword?>(size)
        }
    }

    object ChangePassword : FirebaseScreen("change_password") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePassword> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangePassword> {
            override fun createFromParcel(parcel: Parcel): ChangePassword {
                parcel.readInt()
                return ChangePassword
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangePassword?>(size)
        }
    }

    object ChangeUnitsOfMeasure : FirebaseScreen("change_unit_of_measure_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeUnitsOfMeasure> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeUnitsOfMeasure> {
            override fun createFromParcel(parcel: Parcel): ChangeUnitsOfMeasure {
                parcel.readInt()
                return ChangeUnitsOfMeasure
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeUnitsOfMeasure?>(size)
        }
    }
}
