/*
 * Names three kinds of trolley item as parcelable singletons; isNotSkeleton is true for Offline
 * and Content only.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CaldeTiaShopTrolleyItemType : Parcelable {
    val isNotSkeleton: Boolean get() = this != Skeleton

    @Parcelize
    object Skeleton : CaldeTiaShopTrolleyItemType()

    @Parcelize
    object Offline : CaldeTiaShopTrolleyItemType()

    @Parcelize
    object Content : CaldeTiaShopTrolleyItemType()
}
