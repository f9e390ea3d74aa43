/*
 * GraphQL input for requesting slot days; slotType, customerOrderId and fromDate must always be
 * given.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields left as Optional.Absent are dropped from the sent variables, unlike
 * Optional.Present(null).
 */
data class SlotDaysInput(
    val branchId: Optional<String?> = Optional.Absent,
    val slotType: String,
    val customerOrderId: String,
    val postcode: Optional<String?> = Optional.Absent,
    val addressId: Optional<String?> = Optional.Absent,
    val fromDate: String,
    val size: Optional<Int?> = Optional.Absent,
    val slotGridType: Optional<List<String?>?> = Optional.Absent
)
