/*
 * Declares the fields selected by the filedSlotTimesV2 query as nested compiled selections, three
 * lists deep: filedSlotTimesV2, then its timesByGrids and failures lists, then each grid's
 * slotTimes list. No fragments are used, so every field is listed inline and no __typename is
 * requested. Children are declared before the lists that nest them, since object properties are
 * initialized top to bottom.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.FiledSlotTime
import com.alrato.sdk.graphql.type.FiledSlotTimeFailure
import com.alrato.sdk.graphql.type.FiledSlotTimesByGrid
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType
import com.alrato.sdk.graphql.type.FiledSlotTimesV2
import com.alrato.sdk.graphql.type.GraphQLString

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object FiledSlotTimesV2QuerySelections {
    /**
     * Each slot time carries id, start and end, all declared as nullable GraphQLString.
     */
    private val __slotTimes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "start",
            GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "end",
            GraphQLString.type
        ).build()
    )

    /**
     * One entry per grid: its slotGridType and a nullable list of slot times read with
     * __slotTimes.
     */
    private val __timesByGrids: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "slotGridType",
            GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "slotTimes",
            FiledSlotTime.type.list()
        ).selections(__slotTimes).build()
    )

    private val __failures: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "message",
            GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "type",
            FiledSlotTimesFailureType.type
        ).build()
    )

    private val __filedSlotTimesV2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "timesByGrids",
            FiledSlotTimesByGrid.type.list()
        ).selections(__timesByGrids).build(),
        CompiledField.Builder(
            "failures",
            FiledSlotTimeFailure.type.list()
        ).selections(__failures).build()
    )

    /**
     * The variable filedSlotTimesInput is passed unchanged as the argument of the same name, so
     * both literals must match the variable the operation declares.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "filedSlotTimesV2",
            FiledSlotTimesV2.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                "filedSlotTimesInput",
                CompiledVariable("filedSlotTimesInput")
            ).build()
        )).selections(
            this.__filedSlotTimesV2
        ).build()
    )
}
