/*
 * Picks the end-of-transaction barcode from a set of scanned barcodes and wraps it in a Box. A raw
 * value matching the pattern is tagged REGULAR and takes precedence. Failing that, a raw value
 * equal to the fixed constant is tagged GENERIC.
 */
package app.eligibility

import app.result.Box
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

class EndOfTransactionResolver {

    fun resolveEndOfTransactionBarcode(caldeTiaBarcodes: Set<CaldeTiaBarcode>): Box<EndOfTransactionBarcode> =
        runCatching {
            caldeTiaBarcodes
                .firstOrNull { barcode -> END_OF_TRANSACTION_REGEX.matches(barcode.rawValue) }
                ?.let { barcode ->
                    EndOfTransactionBarcode(
                        rawValue = barcode.rawValue,
                        type = EndOfTransactionBarcodeType.REGULAR
                    )
                }
                ?: run {
                    // The call to first throws when no barcode equals the constant, and
                    // runCatching turns that into Box.Empty. So a set with neither kind, including
                    // an empty set, never yields Box.Full.
                    caldeTiaBarcodes.first { barcode -> barcode.rawValue == END_OF_TRANSACTION }
                        .let { barcode ->
                            EndOfTransactionBarcode(
                                rawValue = barcode.rawValue,
                                type = EndOfTransactionBarcodeType.GENERIC
                            )
                        }
                }
        }.fold(
            onSuccess = { barcodeType -> Box.Full(barcodeType) },
            onFailure = { error -> Box.Empty(error) }
        )

    companion object {
        private const val END_OF_TRANSACTION = "0290999999915"
        private val END_OF_TRANSACTION_REGEX =
            """^290990[0-9]{3,4}0[0-9]{3,4}$""".toRegex()
    }
}
