/*
 * Declares the selections for a query with two root fields, getAccountProfile and getMemberships,
 * which __root lists side by side so one request fetches both. The profile's contactAddress reuses
 * the Address fragment from ContactAddressSelections, while membership fields are listed inline.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ContactAddressSelections
import com.alrato.sdk.graphql.type.AccountProfile
import com.alrato.sdk.graphql.type.Address
import com.alrato.sdk.graphql.type.GetMemberships
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Membership

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetAccountInfoAndMembershipQuerySelections {
    /**
     * The non-null __typename lets the runtime apply the Address fragment only when the returned
     * address's concrete type is Address.
     */
    private val __contactAddress: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Address", listOf("Address")
        ).selections(ContactAddressSelections.__root).build()
    )

    private val __getAccountProfile: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id", GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "email", GraphQLString.type
        ).build(),
        CompiledField.Builder(
            "contactAddress", Address.type
        ).selections(__contactAddress).build()
    )

    /**
     * Fields read from each membership in the list; both are nullable strings.
     */
    private val __memberships: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "number", GraphQLString.type
        ).build(), CompiledField.Builder(
            "type", GraphQLString.type
        ).build()
    )

    /**
     * getMemberships is an object wrapping the memberships list, so one extra level sits between
     * the root field and the membership fields.
     */
    private val __getMemberships: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "memberships", Membership.type.list()
        ).selections(__memberships).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "getAccountProfile", AccountProfile.type
        ).selections(__getAccountProfile).build(),
        CompiledField.Builder(
            "getMemberships", GetMemberships.type
        ).selections(__getMemberships).build()
    )
}
