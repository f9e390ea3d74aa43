/*
 * A parcelable inline wrapper that gives integer item ids their own type.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class TrolleyItemId(val value: Int) : Parcelable
