package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.FiledSlotTime
import com.alrato.sdk.graphql.type.FiledSlotTimeFailure
import com.alrato.sdk.graphql.type.FiledSlotTimesByGrid
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType
import com.alrato.sdk.graphql.type.FiledSlotTimesV2
import com.alrato.sdk.graphql.type.GraphQLString

import g5.i_2
import g5.j_2
import g5.l_2
import g5.p_2
import g5.r_2

/**
 * Nested lists are declared above the list that uses them because object properties initialise top
 * to bottom.
 */
object FiledSlotTimesV2QuerySelections {
    private val __slotTimes: List<p_2> = listOf(
        j_2.a_2(
            "id",
            GraphQLString.type
        ).c(),
        j_2.a_2(
            "start",
            GraphQLString.type
        ).c(),
        j_2.a_2(
            "end",
            GraphQLString.type
        ).c()
    )

    /**
     * Slot times are grouped by slotGridType, and each group carries its own slotTimes list.
     */
    private val __timesByGrids: List<p_2> = listOf(
        j_2.a_2(
            "slotGridType",
            GraphQLString.type
        ).c(),
        j_2.a_2(
            "slotTimes",
            l_2.a(FiledSlotTime.type)
        ).d(__slotTimes).c()
    )

    private val __failures: List<p_2> = listOf(
        j_2.a_2(
            "message",
            GraphQLString.type
        ).c(),
        j_2.a_2(
            "type",
            FiledSlotTimesFailureType.type
        ).c()
    )

    /**
     * timesByGrids and failures are sibling fields, so a single response can carry both.
     */
    private val __filedSlotTimesV2: List<p_2> = listOf(
        j_2.a_2(
            "timesByGrids",
            l_2.a(FiledSlotTimesByGrid.type)
        ).d(__timesByGrids).c(),
        j_2.a_2(
            "failures",
            l_2.a(FiledSlotTimeFailure.type)
        ).d(__failures).c()
    )

    /**
     * The whole filedSlotTimesInput value is passed as one argument, not as separate fields.
     */
    val __root: List<p_2> = listOf(
        j_2.a_2(
            "filedSlotTimesV2",
            FiledSlotTimesV2.type
        ).b(listOf(
            i_2.a_2(
                "filedSlotTimesInput",
                r_2("filedSlotTimesInput")
            ).a()
        )).d(
            this.__filedSlotTimesV2
        ).c()
    )
}
