/*
 * Wraps a location method label as a parcelable inline string, with companion factories that each
 * return one of three fixed labels.
 */
package com.alrato.caldetia.shared.analytics.alteno.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class LocationMethod(val value: String) : Parcelable {
    companion object {
        fun qrCode() = LocationMethod("QR Code")
        fun reusePrevious() = LocationMethod("Re-use previous")
        fun locationServices() = LocationMethod("Location services")
    }
}
