/*
 * Inline Parcelable wrapper that gives shop id strings their own type.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class ShopId(val value: String) : Parcelable
