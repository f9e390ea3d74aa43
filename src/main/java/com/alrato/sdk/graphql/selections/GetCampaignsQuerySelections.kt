/*
 * Declares the single campaigns root field and the six fields read from each campaign; no field
 * takes an argument.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.Campaign
import com.alrato.sdk.graphql.type.GraphQLString

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetCampaignsQuerySelections {

    /**
     * Every field here is declared non-null, so each campaign is expected to carry all six
     * strings, including the four dates.
     */
    private val __campaigns: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "name",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "marketingStartDate",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "marketingEndDate",
            GraphQLString.type.notNull()
        ).build(), CompiledField.Builder(
            "startDate",
            GraphQLString.type.notNull()
        ).build(), CompiledField.Builder(
            "endDate",
            GraphQLString.type.notNull()
        ).build()
    )

    /**
     * The wrapping reads inside out as [Campaign!]!: the list itself and each of its items are
     * non-null, unlike the nullable lists used in the other selections.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "campaigns",
            Campaign.type.notNull().list().notNull()
        ).selections(__campaigns).build()
    )
}
