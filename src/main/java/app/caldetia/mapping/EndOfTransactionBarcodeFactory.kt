/*
 * Turns a raw value and a type name into an EndOfTransactionBarcode, exposed as a two-string
 * function so one shared instance can be passed to EndOfTransactionBarcodes.of.
 */
package app.caldetia.mapping

import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType

internal class EndOfTransactionBarcodeFactory : (String, String) -> EndOfTransactionBarcode {
    override fun invoke(value: String, type: String) = EndOfTransactionBarcode(
        rawValue = value,
        type = EndOfTransactionBarcodeType.valueOf(type),
    )

    companion object {
        val instance = EndOfTransactionBarcodeFactory()
    }
}
