/*
 * Parcelable pairing of a barcode's raw text with its recognised format.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item.barcode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaldeTiaBarcode(
    val rawValue: String,
    val barcodeFormat: CaldeTiaBarcodeFormat,
) : Parcelable
