/*
 * Holds the three display strings of a shop conflict (title, reason and dismissal) and makes them
 * parcelable. factory maps a remote message into this form. The Parcel methods write and read the
 * strings in one fixed order, which CaldeTiaShopConflict also relies on when it embeds this
 * content inside its own parcel.
 */
package com.alrato.sdk.domain.core.shop.trolley.item.conflict

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.RemoteMessage as RemoteConflictContent

data class CaldeTiaShopConflictContent(
    val title: String,
    val reason: String,
    val dismissal: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CaldeTiaShopConflictContent> {
        override fun createFromParcel(parcel: Parcel): CaldeTiaShopConflictContent {
            // These !! assertions hold for parcels written by writeToParcel, since the non-null
            // fields mean writeString never writes a null there.
            return CaldeTiaShopConflictContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CaldeTiaShopConflictContent?> {
            return arrayOfNulls(size)
        }
    }

    object factory {
        // Missing remote values become empty strings
        fun create(remoteConflictContent: RemoteConflictContent): CaldeTiaShopConflictContent {
            // Fields map one to one by name, so the remote title, reason and dismissal keep their
            // roles; nothing is trimmed or validated.
            return CaldeTiaShopConflictContent(
                remoteConflictContent.title ?: "",
                remoteConflictContent.reason ?: "",
                remoteConflictContent.dismissal ?: ""
            )
        }
    }

    /**
     * Changing this order breaks reading of both this class and CaldeTiaShopConflict, which
     * embeds these strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(reason)
        parcel.writeString(dismissal)
    }

    override fun describeContents(): Int {
        return 0
    }


}
