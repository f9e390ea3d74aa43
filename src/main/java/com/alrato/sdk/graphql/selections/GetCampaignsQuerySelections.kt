package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.Campaign
import com.alrato.sdk.graphql.type.GraphQLString

import g5.j_2
import g5.l_2
import g5.p_2

object GetCampaignsQuerySelections {

    /**
     * All six fields are selected as GraphQLString, including the four date fields.
     */
    private val __campaigns: List<p_2> = listOf(
        j_2.a_2(
            "id",
            l_2.b(GraphQLString.type)
        ).c(),
        j_2.a_2(
            "name",
            l_2.b(GraphQLString.type)
        ).c(),
        j_2.a_2(
            "marketingStartDate",
            l_2.b(GraphQLString.type)
        ).c(),
        j_2.a_2(
            "marketingEndDate",
            l_2.b(GraphQLString.type)
        ).c(), j_2.a_2(
            "startDate",
            l_2.b(GraphQLString.type)
        ).c(), j_2.a_2(
            "endDate",
            l_2.b(GraphQLString.type)
        ).c()
    )

    /**
     * Each campaign in the nested list type is read with the __campaigns fields.
     */
    val __root: List<p_2> = listOf(
        j_2.a_2(
            "campaigns",
            l_2.b(l_2.a(l_2.b(Campaign.type)))
        ).d(__campaigns).c()
    )
}
