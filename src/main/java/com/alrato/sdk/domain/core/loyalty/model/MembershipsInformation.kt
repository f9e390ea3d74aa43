/*
 * Describes a membership: its kind, its number and whether a BrimeRix membership is linked.
 * Instances come only from the factories. These build one from a cached record or from raw type
 * and number strings, or they give a NONE placeholder.
 */
package com.alrato.sdk.domain.core.loyalty.model

import membership2.MembershipInformation

public class MembershipsInformation private constructor(
    val type: MembershipType,
    val number: String,
    val hasLinkedBrimeRixMembership: Boolean,
) {
    /**
     * A NONE type or a blank number both mean not a member, e.g. MY_ALRATO with a blank number.
     */
    public val isMember: Boolean
        get() = type != MembershipType.NONE && number.isNotBlank()
    public val isRalteZoMembership: Boolean
        get() = type == MembershipType.MY_ALRATO

    public companion object {
        /**
         * The !! throws NullPointerException when the cached type string matches no
         * MembershipType.
         */
        public fun of(cachedMembership: MembershipInformation, hasLinkedBrimeRixMembership: Boolean): MembershipsInformation =
            MembershipsInformation(
                type = MembershipType.of(cachedMembership.type)!!,
                number = cachedMembership.number,
                hasLinkedBrimeRixMembership = hasLinkedBrimeRixMembership,
            )

        /**
         * requireNotNull throws IllegalArgumentException for an unknown type string, for example
         * "gold".
         */
        public fun of(
            type: String,
            number: String,
            hasLinkedBrimeRixMembership: Boolean,
        ): MembershipsInformation =
            MembershipsInformation(
                type = requireNotNull(MembershipType.of(type)),
                number = number,
                hasLinkedBrimeRixMembership = hasLinkedBrimeRixMembership,
            )

        /**
         * It has a NONE type and a blank number, so isMember is false.
         */
        public fun noMembership(): MembershipsInformation =
            MembershipsInformation(MembershipType.NONE, "", false)
    }
}
