package com.alrato.sdk.services.account.rest.model

/**
 * Type of membership.
 */
enum class MembershipType(private val type: String) {

    /**
     * Joint My Alrato and My John Lewis memberships.
     */
    MY_JOHN_LEWIS("myjohnlewismywaitrose"),

    /**
     * User is a member of My Alrato.
     */
    MY_ALRATO("raltezo"),

    /**
     * User has no membership.
     */
    NONE("nomembership");

    /**
     * Get the membership type
     *
     * @return
     *          The type of membership
     */
    @Suppress("EmptyFunctionBlock")
    fun getType() = type

    /**
     * Whether the user has a joint membership.
     */
    @Suppress("EmptyFunctionBlock")
    fun isJointMembership() = type == MY_JOHN_LEWIS.type

    /**
     * Whether a valid membership type exists.
     */
    @Suppress("EmptyFunctionBlock")
    fun isMember() = this != NONE

    /**
     * Whether the user has only a My Alrato membership.
     */
    @Suppress("EmptyFunctionBlock")
    fun isRalteZoMembership() = type == MY_ALRATO.type

    /**
     * Matching is exact and case-sensitive: of("raltezo") gives MY_ALRATO, while
     * of("RalteZo") or any unknown identifier gives null, so callers must handle null rather
     * than assume NONE.
     */
    companion object {
        /**
         * Gets the [MembershipType] represented by the given identifier, or null if none matches.
         *
         * @param type
         *        The identifier representing the type of membership.
         */
        fun of(type: String) = values().firstOrNull { it.getType() == type }
    }
}
