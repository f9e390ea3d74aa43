/*
 * Describes buttons by their label and action. Each subtype derives its StringContent label from a
 * name and its CtaAction from the variant. Only the constructor properties are written to the
 * parcel, not label or action, because the creators rebuild both by calling the constructors
 * again. Link and Notification open their url as a deep link, while Close and Calendar dismiss the
 * sheet.
 */
package com.alrato.groceries.features.pridetro

import android.os.Parcel
import android.os.Parcelable
import com.alrato.ui.utils.StringContent

/**
 * The data subclasses build equals and copy from their own properties, so label and action take no
 * part in equality.
 */
sealed class PrideTroCtaUi(
    val label: StringContent,
    val action: CtaAction,
): Parcelable {

    data class Link(
        val name: String,
        val url: String
    ): PrideTroCtaUi(
        label = StringContent.Text(name),
        action = CtaAction.DeepLink(url)
    ) {
        @Suppress("unused")
        class LinkCreator : Parcelable.Creator<Link> {
            /**
             * Reads name then url, the same order writeToParcel writes them; swapping either side
             * would put the url in the label.
             */
            override fun createFromParcel(parcel: Parcel): Link = Link(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Link> = LinkCreator()
        }
    }

    /**
     * Example: Close("OK") gets the label Text("OK") and the shared Dismiss object as its action.
     */
    data class Close(val name: String): PrideTroCtaUi(
        label = StringContent.Text(name),
        action = CtaAction.Dismiss
    ) {
        @Suppress("unused")
        class CloseCreator : Parcelable.Creator<Close> {
            override fun createFromParcel(parcel: Parcel): Close = Close(
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Close?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Close> = CloseCreator()
        }
    }

    /**
     * Shares Dismiss with Close, so dispatching it only dismisses the sheet; the two differ only
     * by type.
     */
    data class Calendar(val name: String): PrideTroCtaUi(
        label = StringContent.Text(name),
        action = CtaAction.Dismiss
    ) {
        @Suppress("unused")
        class CalendarCreator : Parcelable.Creator<Calendar> {
            override fun createFromParcel(parcel: Parcel): Calendar = Calendar(
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Calendar?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Calendar> = CalendarCreator()
        }
    }

    data class Notification(
        val name: String,
        val url: String
    ): PrideTroCtaUi(
        label = StringContent.Text(name),
        action = CtaAction.DeepLink(url)
    ) {
        @Suppress("unused")
        class NotificationCreator : Parcelable.Creator<Notification> {
            /**
             * Each readString is forced non-null, so a parcel missing either string throws instead
             * of building a Notification.
             */
            override fun createFromParcel(parcel: Parcel): Notification = Notification(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
        }
    }

}
