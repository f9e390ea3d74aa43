package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ContactAddressSelections
import com.alrato.sdk.graphql.type.AccountProfile
import com.alrato.sdk.graphql.type.Address
import com.alrato.sdk.graphql.type.GetMemberships
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Membership

import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetAccountInfoAndMembershipQuerySelections {
    /**
     * __typename is selected with the Address fragment so ContactAddressSelections can be applied
     * to the matching type.
     */
    private val __contactAddress: List<p_2> = listOf(
        j_2.Builder(
            "__typename", GraphQLString.type.notNull()
        ).build(),
        k_2.Builder(
            "Address", listOf("Address")
        ).selections(ContactAddressSelections.__root).build()
    )

    private val __getAccountProfile: List<p_2> = listOf(
        j_2.Builder(
            "id", GraphQLString.type
        ).build(),
        j_2.Builder(
            "email", GraphQLString.type
        ).build(),
        j_2.Builder(
            "contactAddress", Address.type
        ).selections(__contactAddress).build()
    )

    private val __memberships: List<p_2> = listOf(
        j_2.Builder(
            "number", GraphQLString.type
        ).build(), j_2.Builder(
            "type", GraphQLString.type
        ).build()
    )

    private val __getMemberships: List<p_2> = listOf(
        j_2.Builder(
            "memberships", Membership.type.list()
        ).selections(__memberships).build()
    )

    /**
     * Two top-level fields are selected in one operation, so profile and memberships come back in
     * a single response.
     */
    val __root: List<p_2> = listOf(
        j_2.Builder(
            "getAccountProfile", AccountProfile.type
        ).selections(__getAccountProfile).build(),
        j_2.Builder(
            "getMemberships", GetMemberships.type
        ).selections(__getMemberships).build()
    )
}
