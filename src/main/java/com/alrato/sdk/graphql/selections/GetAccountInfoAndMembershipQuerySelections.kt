package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ContactAddressSelections
import com.alrato.sdk.graphql.type.AccountProfile
import com.alrato.sdk.graphql.type.Address
import com.alrato.sdk.graphql.type.GetMemberships
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Membership

import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

object GetAccountInfoAndMembershipQuerySelections {
    /**
     * __typename is selected with the Address fragment so ContactAddressSelections can be applied
     * to the matching type.
     */
    private val __contactAddress: List<p_2> = listOf(
        j_2.a_2(
            "__typename", l_2.b(GraphQLString.type)
        ).c(),
        k_2.a_2(
            "Address", listOf("Address")
        ).b(ContactAddressSelections.__root).a()
    )

    private val __getAccountProfile: List<p_2> = listOf(
        j_2.a_2(
            "id", GraphQLString.type
        ).c(),
        j_2.a_2(
            "email", GraphQLString.type
        ).c(),
        j_2.a_2(
            "contactAddress", Address.type
        ).d(__contactAddress).c()
    )

    private val __memberships: List<p_2> = listOf(
        j_2.a_2(
            "number", GraphQLString.type
        ).c(), j_2.a_2(
            "type", GraphQLString.type
        ).c()
    )

    private val __getMemberships: List<p_2> = listOf(
        j_2.a_2(
            "memberships", l_2.a(Membership.type)
        ).d(__memberships).c()
    )

    /**
     * Two top-level fields are selected in one operation, so profile and memberships come back in
     * a single response.
     */
    val __root: List<p_2> = listOf(
        j_2.a_2(
            "getAccountProfile", AccountProfile.type
        ).d(__getAccountProfile).c(),
        j_2.a_2(
            "getMemberships", GetMemberships.type
        ).d(__getMemberships).c()
    )
}
