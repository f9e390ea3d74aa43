/*
 * Models what a call-to-action does on a DeepLinkSheet: either dismissing it or opening a deep
 * link. Each variant is parcelable so it can travel in a Bundle. Callers invoke dispatch, and the
 * variant chooses which sheet method to call.
 */
package com.alrato.groceries.features.pridetro

import android.os.Parcel
import android.os.Parcelable
import app.pridetro.sheet.DeepLinkSheet

sealed class CtaAction : Parcelable {

    abstract fun dispatch(handler: DeepLinkSheet)

    data object Dismiss : CtaAction() {
        override fun dispatch(handler: DeepLinkSheet) {
            handler.dismiss()
        }

        override fun describeContents(): Int = 0

        // The singleton carries no state; a marker value is written instead.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class DismissCreator : Parcelable.Creator<Dismiss> {
            override fun createFromParcel(parcel: Parcel): Dismiss {
                // Reads the marker so the parcel position moves past it, then returns the object
                // itself rather than a new instance.
                parcel.readInt()
                return Dismiss
            }

            override fun newArray(size: Int): Array<Dismiss?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Dismiss> = DismissCreator()
    }

    data class DeepLink(val deepLink: String) : CtaAction() {

        override fun dispatch(handler: DeepLinkSheet) {
            handler.openDeepLink(deepLink)
        }

        @Suppress("unused")
        class DeepLinkCreator : Parcelable.Creator<DeepLink> {
            /**
             * Throws if the string read is null, which writeToParcel never writes because deepLink
             * is non-null.
             */
            override fun createFromParcel(parcel: Parcel): DeepLink = DeepLink(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deepLink)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeepLink> = DeepLinkCreator()
        }
    }

}
