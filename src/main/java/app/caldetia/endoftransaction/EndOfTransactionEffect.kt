/*
 * Sealed set of effects: Close carries nothing, and EotbDetected carries the detected barcode.
 */
package app.caldetia.endoftransaction

import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode

internal sealed interface EndOfTransactionEffect {
    object Close : EndOfTransactionEffect
    data class EotbDetected(val endOfTransactionBarcode: EndOfTransactionBarcode) : EndOfTransactionEffect
}
