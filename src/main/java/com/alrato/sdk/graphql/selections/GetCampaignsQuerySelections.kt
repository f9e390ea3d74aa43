package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.Campaign
import com.alrato.sdk.graphql.type.GraphQLString

import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetCampaignsQuerySelections {

    /**
     * All six fields are selected as GraphQLString, including the four date fields.
     */
    private val __campaigns: List<p_2> = listOf(
        j_2.Builder(
            "id",
            GraphQLString.type.notNull()
        ).build(),
        j_2.Builder(
            "name",
            GraphQLString.type.notNull()
        ).build(),
        j_2.Builder(
            "marketingStartDate",
            GraphQLString.type.notNull()
        ).build(),
        j_2.Builder(
            "marketingEndDate",
            GraphQLString.type.notNull()
        ).build(), j_2.Builder(
            "startDate",
            GraphQLString.type.notNull()
        ).build(), j_2.Builder(
            "endDate",
            GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Each campaign in the nested list type is read with the __campaigns fields.
     */
    val __root: List<p_2> = listOf(
        j_2.Builder(
            "campaigns",
            Campaign.type.notNull().list().notNull()
        ).selections(__campaigns).build()
    )
}
