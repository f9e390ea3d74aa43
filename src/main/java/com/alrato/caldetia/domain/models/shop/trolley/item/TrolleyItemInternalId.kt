/*
 * A parcelable inline wrapper that gives string internal ids their own type.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class TrolleyItemInternalId(val value: String) : Parcelable
