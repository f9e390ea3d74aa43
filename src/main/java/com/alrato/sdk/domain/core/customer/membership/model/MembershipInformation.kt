/*
 * Wraps a membership type and number, and converts to and from the cached membership form.
 * Instances come only from the factories, which throw when a type string matches no
 * MembershipType.
 */
package com.alrato.sdk.domain.core.customer.membership.model

import membership2.MembershipInformation as CachedMembership

class MembershipInformation private constructor(
    val type: MembershipType,
    val number: String
) {
    /**
     * Needs both a real type and a non-blank number, so noMembership() always reports false here.
     */
    val isMember: Boolean get() = type != MembershipType.NONE && number.isNotBlank()

    fun toCached(): CachedMembership = CachedMembership.create(type.type, number)!!

    companion object {
        fun noMembership() = MembershipInformation(MembershipType.NONE, "")

        fun of(type: String, number: String) =
            MembershipInformation(
                requireNotNull(MembershipType.of(type)),
                number
            )

        internal fun of(cachedMembership: CachedMembership) =
            MembershipInformation(
                MembershipType.of(cachedMembership.type)!!,
                cachedMembership.number
            )
    }
}
