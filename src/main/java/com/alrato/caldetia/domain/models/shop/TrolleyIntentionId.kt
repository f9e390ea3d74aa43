/*
 * Inline Parcelable id type; TrolleyIntention fills it with a random UUID string.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class TrolleyIntentionId(val value: String) : Parcelable
