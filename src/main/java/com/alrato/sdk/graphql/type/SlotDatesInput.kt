/*
 * Holds slot dates arguments. slotType and customerOrderId are required, while the other four
 * default to Optional.Absent, so those fields are left out instead of being sent as null.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

data class SlotDatesInput(
    val branchId: Optional<String?> = Optional.Absent,
    val slotType: String,
    val customerOrderId: String,
    val fromDate: Optional<String?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent,
    val addressId: Optional<String?> = Optional.Absent
)
