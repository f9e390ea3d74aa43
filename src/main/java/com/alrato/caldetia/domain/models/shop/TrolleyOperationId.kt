/*
 * Wraps an operation's id string as a distinct type that can be written to an Android Parcel.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class TrolleyOperationId(val value: String) : Parcelable
