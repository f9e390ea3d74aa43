package com.alrato.caldetia.domain.models.shop

/**
 * Represents the type of an end of transaction barcode.
 * */
enum class EndOfTransactionBarcodeType {
    /**
     * GENERIC and REGULAR are the only types an EndOfTransactionBarcode can carry.
     */
    GENERIC, REGULAR
}
