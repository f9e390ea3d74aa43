package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.FiledSlotTime
import com.alrato.sdk.graphql.type.FiledSlotTimeFailure
import com.alrato.sdk.graphql.type.FiledSlotTimesByGrid
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType
import com.alrato.sdk.graphql.type.FiledSlotTimesV2
import com.alrato.sdk.graphql.type.GraphQLString

import com.apollographql.apollo3.api.CompiledArgument as i_2
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.CompiledVariable as r_2
import com.apollographql.apollo3.api.list

/**
 * Nested lists are declared above the list that uses them because object properties initialise top
 * to bottom.
 */
object FiledSlotTimesV2QuerySelections {
    private val __slotTimes: List<p_2> = listOf(
        j_2.Builder(
            "id",
            GraphQLString.type
        ).build(),
        j_2.Builder(
            "start",
            GraphQLString.type
        ).build(),
        j_2.Builder(
            "end",
            GraphQLString.type
        ).build()
    )

    /**
     * Slot times are grouped by slotGridType, and each group carries its own slotTimes list.
     */
    private val __timesByGrids: List<p_2> = listOf(
        j_2.Builder(
            "slotGridType",
            GraphQLString.type
        ).build(),
        j_2.Builder(
            "slotTimes",
            FiledSlotTime.type.list()
        ).selections(__slotTimes).build()
    )

    private val __failures: List<p_2> = listOf(
        j_2.Builder(
            "message",
            GraphQLString.type
        ).build(),
        j_2.Builder(
            "type",
            FiledSlotTimesFailureType.type
        ).build()
    )

    /**
     * timesByGrids and failures are sibling fields, so a single response can carry both.
     */
    private val __filedSlotTimesV2: List<p_2> = listOf(
        j_2.Builder(
            "timesByGrids",
            FiledSlotTimesByGrid.type.list()
        ).selections(__timesByGrids).build(),
        j_2.Builder(
            "failures",
            FiledSlotTimeFailure.type.list()
        ).selections(__failures).build()
    )

    /**
     * The whole filedSlotTimesInput value is passed as one argument, not as separate fields.
     */
    val __root: List<p_2> = listOf(
        j_2.Builder(
            "filedSlotTimesV2",
            FiledSlotTimesV2.type
        ).arguments(listOf(
            i_2.Builder(
                "filedSlotTimesInput",
                r_2("filedSlotTimesInput")
            ).build()
        )).selections(
            this.__filedSlotTimesV2
        ).build()
    )
}
