/*
 * Sealed set of inputs: a detected barcode, back and retry; only OnEotbDetected carries data.
 */
package app.caldetia.endoftransaction

import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode

internal sealed interface EndOfTransactionEvent {
    data class OnEotbDetected(val endOfTransactionBarcode: EndOfTransactionBarcode) : EndOfTransactionEvent
    object OnBack : EndOfTransactionEvent
    object OnRetry : EndOfTransactionEvent
}
