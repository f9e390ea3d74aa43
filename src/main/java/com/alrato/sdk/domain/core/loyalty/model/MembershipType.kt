/*
 * Lists the membership kinds, each tied to a string code. The of function maps a code back to its
 * kind and gives null for an unknown or null code.
 */
package com.alrato.sdk.domain.core.loyalty.model

public enum class MembershipType(public val type: String) {
    MY_JOHN_LEWIS("myjohnlewismywaitrose"),
    MY_ALRATO("raltezo"),
    NONE("nomembership");

    public fun isMember(): Boolean = this != NONE

    public companion object {
        public fun of(type: String?): MembershipType? =
            values().firstOrNull { it.type == type }
    }
}
