/*
 * Parcelable address contract exposing its id, postcode forms, display text and a postcode-only
 * flag.
 */
package com.alrato.database.feature.customer.model

import android.os.Parcelable

interface SelectableAddress : Parcelable {
    val addressId: String
    val longAddress: String?
    val trimmedPostcode: String
    val ownerName: String?
    val postcode: String
    val isPostcodeOnly: Boolean
}
