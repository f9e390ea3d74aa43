/*
 * Closed set of three parcelable trolley item kinds, each a stateless singleton.
 */
package com.alrato.sdk.domain.core.shop.trolley.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed: a when over all three needs no else.
 */
sealed class CaldeTiaShopTrolleyItemType : Parcelable {

    @Parcelize
    object Offline : CaldeTiaShopTrolleyItemType()

    @Parcelize
    object Skeleton : CaldeTiaShopTrolleyItemType()

    @Parcelize
    object Content : CaldeTiaShopTrolleyItemType()

}
