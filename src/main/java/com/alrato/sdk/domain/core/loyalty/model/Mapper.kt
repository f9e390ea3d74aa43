package com.alrato.sdk.domain.core.loyalty.model

import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery
import membership2.MembershipInformation

/**
 * Throws NullPointerException if create returns null.
 */
internal fun MembershipsInformation.toCached(): MembershipInformation =
    MembershipInformation.Companion.create(type.type, number)!!

internal fun GetAccountInfoAndMembershipQuery.GetMemberships?.toDomain(): MembershipsInformation {
    val memberships = this?.memberships
        ?.filterNotNull()
        ?.filter { it.type != null }
        ?.filter { it.number != null }
        ?.map { MembershipsInformation.of(it.type!!, it.number!!, false) }

    // My John Lewis is preferred over My Alrato when both are present. A null or empty list
    // falls back to noMembership.
    return memberships?.find { it.type == MembershipType.MY_JOHN_LEWIS }
        ?: memberships?.find { it.type == MembershipType.MY_ALRATO }
        ?: MembershipsInformation.noMembership()
}
