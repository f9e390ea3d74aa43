/*
 * Lists the supported barcode formats and converts integer format codes into them, rejecting
 * unknown codes.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item.barcode

enum class CaldeTiaBarcodeFormat {
    CODE_128,
    EAN_8,
    EAN_13,
    QR_CODE;

    companion object {
        /**
         * Codes 32 and 512 both yield EAN_13; any other unlisted code throws
         * IllegalArgumentException.
         */
        fun of(value: Int): CaldeTiaBarcodeFormat = when (value) {
            1 -> CODE_128
            32, 512 -> EAN_13
            64 -> EAN_8
            256 -> QR_CODE
            else -> throw IllegalArgumentException("Invalid barcode format: $value")
        }
    }
}
