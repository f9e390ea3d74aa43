/*
 * Holds one slot of an order: its type, branch, start, end and optional cutoff strings, a nullable
 * delivery address, a required branch address and an optional status.
 */
package com.alrato.sdk.services.orders.service.rest.model

import com.alrato.sdk.services.orders.model.OrderSlotStatus
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotType

data class RemoteOrderSlotDetails(
    val type: SlotType,
    val branchId: Int,
    val branchName: String,
    val startDateTime: String,
    val endDateTime: String,
    val melbeLioCutoffDateTime: String?,
    val deliveryAddress: SlotAddress?,
    val branchAddress: SlotAddress,
    val status: OrderSlotStatus?
)
