/*
 * Holds a conflict record from a GraphQL response: nullable scalars, string lists, a ConflictType,
 * and SlotOptionDate entries, each pairing a required __typename with a SlotOptionDatesType
 * fragment.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ConflictType

data class Conflict(
    val productId: String?,
    val lineNumber: String?,
    val messages: Any?,
    val priority: Int?,
    val outOfStock: Boolean?,
    val resolutionActions: List<String?>?,
    val prohibitedActions: List<String?>?,
    val itemId: Int?,
    val type: ConflictType?,
    val slotOptionDates: List<SlotOptionDate?>?,
) {
    data class SlotOptionDate(
        val __typename: String,
        val slotOptionDatesType: SlotOptionDatesType,
    )
}
