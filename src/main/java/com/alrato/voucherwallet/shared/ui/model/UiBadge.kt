/*
 * Defines the fixed set of badges a voucher can show, each pairing a string resource with a label
 * colour and a background colour from the app's colour resources. Each subclass has a private
 * constructor and one shared instance in its companion, so callers use ONLINE_ONLY or SPONSORED
 * rather than building new objects. Parcelling writes only a single marker int. Each CREATOR reads
 * that int back and returns the shared instance, so a restored badge is the same object that was
 * written and can be compared by identity.
 */
package com.alrato.voucherwallet.shared.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import com.alrato.groceries.R.color as Colours
import app.resources3.StringIds as commonR

public sealed class UiBadge(
    @StringRes public val badgeLabel: Int,
    @ColorInt public val badgeLabelColour: Int,
    @ColorInt public val badgeColour: Int,
) : Parcelable {
    public class OnlineOnly private constructor() : UiBadge(
        badgeLabel = commonR.voucher_wallet_badge_label_online_only,
        badgeLabelColour = Colours.wSquidInk,
        badgeColour = Colours.wOyster,
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        public companion object {
            public const val SIZE: Int = 8

            @JvmField
            public val ONLINE_ONLY: OnlineOnly = OnlineOnly()

            @JvmField
            public val CREATOR: Parcelable.Creator<OnlineOnly> = object : Parcelable.Creator<OnlineOnly> {
                override fun createFromParcel(parcel: Parcel): OnlineOnly {
                    // The marker is read only to move the parcel position past what writeToParcel
                    // wrote; its value is never checked.
                    parcel.readInt()
                    return ONLINE_ONLY
                }

                override fun newArray(size: Int): Array<OnlineOnly?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    public class Sponsored private constructor() : UiBadge(
        badgeLabel = commonR.voucher_wallet_badge_label_sponsored,
        badgeLabelColour = Colours.white,
        badgeColour = Colours.wGrey,
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        public companion object {
            public const val SIZE: Int = 8

            @JvmField
            public val SPONSORED: Sponsored = Sponsored()

            @JvmField
            public val CREATOR: Parcelable.Creator<Sponsored> = object : Parcelable.Creator<Sponsored> {
                override fun createFromParcel(parcel: Parcel): Sponsored {
                    // As in OnlineOnly, the marker int is read and discarded, and the shared
                    // SPONSORED instance is returned.
                    parcel.readInt()
                    return SPONSORED
                }

                override fun newArray(size: Int): Array<Sponsored?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
