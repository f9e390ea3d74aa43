/*
 * Parcelable RGB colour; each channel defaults to 255, so a no-argument instance is white.
 */
package com.alrato.sdk.domain.core.content.property

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorRgb(
    val red: Int = 255,
    val green: Int = 255,
    val blue: Int = 255,
) : Parcelable
