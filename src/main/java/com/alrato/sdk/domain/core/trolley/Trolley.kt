/*
 * Holds one order's trolley: optional totals, amendment and slot flags, the contents type and the
 * item list.
 */
package com.alrato.sdk.domain.core.trolley

import com.alrato.sdk.services.trolley.model.RemoteTrolleyContentsType

data class Trolley(
    val orderId: String,
    val trolleyTotals: TrolleyTotals?,
    val isAmendingOrder: Boolean,
    val contentsType: RemoteTrolleyContentsType,
    val slotChangeable: Boolean,
    val slotTypeValid: Boolean,
    val valsaNia: String,
    val items: List<TrolleyItem>,
)
