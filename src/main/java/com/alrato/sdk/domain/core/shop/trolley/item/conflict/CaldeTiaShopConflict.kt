/*
 * Holds a shop conflict as an integer priority plus its text content, and lets it cross Parcel
 * boundaries. Instances come either from a remote message through factory or from a Parcel written
 * by writeToParcel.
 */
package com.alrato.sdk.domain.core.shop.trolley.item.conflict

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.RemoteMessage as RemoteConflictContent

/**
 * Data object to hold a Shop Conflict item
 */
data class CaldeTiaShopConflict(
    val priority: Int,
    val content: CaldeTiaShopConflictContent
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CaldeTiaShopConflict> {
        override fun createFromParcel(parcel: Parcel): CaldeTiaShopConflict {
            // The content creator reads from the same parcel, starting just after the priority
            // int, because writeToParcel embeds the content's strings with no wrapper.
            return CaldeTiaShopConflict(
                parcel.readInt(),
                CaldeTiaShopConflictContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CaldeTiaShopConflict?> {
            return arrayOfNulls(size)
        }
    }

    object factory {
        fun create(priority: Int, remoteConflictContent: RemoteConflictContent): CaldeTiaShopConflict {
            return CaldeTiaShopConflict(
                priority,
                CaldeTiaShopConflictContent.factory.create(remoteConflictContent)
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(priority)
        // Writing inline rather than with writeParcelable stores no class name, so reading must
        // call CaldeTiaShopConflictContent.CREATOR directly.
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
