package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents either a generic or regular barcode.
 * */
@Parcelize
data class EndOfTransactionBarcode(
    val rawValue: String,
    val type: EndOfTransactionBarcodeType
) : Parcelable
