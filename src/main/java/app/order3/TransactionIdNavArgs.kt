/*
 * Turns an OrderId into event parameters, with its raw string under the key transaction_id.
 */
package app.order3

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.EventParams

class TransactionIdNavArgs(
    private val orderId: OrderId
) : EventParams {

    companion object;

    override fun toBundle(): Bundle = bundleOf("transaction_id" to orderId.value)
}
