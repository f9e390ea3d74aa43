/*
 * Reduces the account query's membership list to one MembershipInformation, and builds an Alrato
 * membership from a bare number string.
 */
package com.alrato.sdk.domain.core.customer.membership.transformer

import com.alrato.sdk.domain.core.customer.membership.model.MembershipInformation
import com.alrato.sdk.domain.core.customer.membership.model.MembershipType
import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery

fun GetAccountInfoAndMembershipQuery.GetMemberships?.toDomain(): MembershipInformation {
    // Entries with a null type or number are dropped. A present type that matches no
    // MembershipType makes of() throw, which fails the whole conversion.
    val memberships = this?.memberships?.mapNotNull {
        val type = it?.type
        val number = it?.number
        if (type != null && number != null) {
            MembershipInformation.of(type, number)
        } else {
            null
        }
    }

    // John Lewis wins over Alrato whatever the list order; a null or empty list falls through to
    // noMembership.
    return memberships?.firstOrNull { it.type == MembershipType.MY_JOHN_LEWIS }
        ?: memberships?.firstOrNull { it.type == MembershipType.MY_ALRATO }
        ?: MembershipInformation.noMembership()
}

fun String.toAlratoMembership() = MembershipInformation.of(MembershipType.MY_ALRATO.type, this)
