package app.caldetia.completeshop

import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode

/**
 * Pairs a nullable transaction id with the barcode stored by withReadyToPay.
 */
data class ReadyToPay(
    val transactionId: String?,
    val endOfTransactionBarcode: EndOfTransactionBarcode
)
